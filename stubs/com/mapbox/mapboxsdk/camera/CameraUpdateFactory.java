/*
 * Stand-in for com.mapbox.mapboxsdk:mapbox-android-sdk 9.x (its native code runs only on Android):
 * builds camera moves. A move to bounds centres the camera on them and keeps the map's zoom, tilt
 * and bearing; with no screen to fit them in, the padding plays no part.
 */
package com.mapbox.mapboxsdk.camera;

import com.mapbox.mapboxsdk.geometry.LatLngBounds;

public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(final CameraPosition cameraPosition) {
        return mapboxMap -> cameraPosition;
    }

    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, int padding) {
        return mapboxMap -> {
            CameraPosition current = mapboxMap.getCameraPosition();
            return new CameraPosition(bounds.getCenter(), current.zoom, current.tilt, current.bearing);
        };
    }
}
