/*
 * Stand-in for com.mapbox.mapboxsdk:mapbox-android-navigation 0.42 (not to be had here):
 * progress along the current leg, down to the current step.
 */
package com.mapbox.services.android.navigation.v5.routeprogress;

public class RouteLegProgress {

    private final RouteStepProgress currentStepProgress;

    public RouteLegProgress(RouteStepProgress currentStepProgress) {
        this.currentStepProgress = currentStepProgress;
    }

    public RouteStepProgress currentStepProgress() {
        return currentStepProgress;
    }
}
