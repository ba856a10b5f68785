/*
 * Stand-in for com.mapbox.mapboxsdk:mapbox-android-navigation 0.42 (not to be had here):
 * progress along the route, down to the current leg.
 */
package com.mapbox.services.android.navigation.v5.routeprogress;

public class RouteProgress {

    private final RouteLegProgress currentLegProgress;

    public RouteProgress(RouteLegProgress currentLegProgress) {
        this.currentLegProgress = currentLegProgress;
    }

    public RouteLegProgress currentLegProgress() {
        return currentLegProgress;
    }
}
