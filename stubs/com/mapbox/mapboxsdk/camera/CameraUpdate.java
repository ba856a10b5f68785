/*
 * Stand-in for com.mapbox.mapboxsdk:mapbox-android-sdk 9.x (not served by Maven Central): a camera
 * move, resolved against the map it is applied to.
 */
package com.mapbox.mapboxsdk.camera;

import com.mapbox.mapboxsdk.maps.MapboxMap;

public interface CameraUpdate {

    CameraPosition getCameraPosition(MapboxMap mapboxMap);
}
