/*
 * Stand-in for com.mapbox.mapboxsdk:mapbox-android-navigation 0.42 (not to be had here):
 * what is left of the current step, in metres and seconds.
 */
package com.mapbox.services.android.navigation.v5.routeprogress;

public class RouteStepProgress {

    private final double distanceRemaining;
    private final double durationRemaining;

    public RouteStepProgress(double distanceRemaining, double durationRemaining) {
        this.distanceRemaining = distanceRemaining;
        this.durationRemaining = durationRemaining;
    }

    public double distanceRemaining() {
        return distanceRemaining;
    }

    public double durationRemaining() {
        return durationRemaining;
    }
}
