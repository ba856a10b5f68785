/*
 * Stand-in for com.mapbox.mapboxsdk:mapbox-android-navigation 0.42 (not to be had here):
 * told of each location update along the route.
 */
package com.mapbox.services.android.navigation.v5.routeprogress;

import android.location.Location;

public interface ProgressChangeListener {

    void onProgressChange(Location location, RouteProgress routeProgress);
}
