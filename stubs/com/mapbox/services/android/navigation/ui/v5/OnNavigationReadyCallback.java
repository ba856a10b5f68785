/*
 * Stand-in for com.mapbox.mapboxsdk:mapbox-android-navigation-ui 0.42 (not to be had here): told when a
 * NavigationView is ready to start navigating.
 */
package com.mapbox.services.android.navigation.ui.v5;

public interface OnNavigationReadyCallback {

    void onNavigationReady(boolean isRunning);
}
