/*
 * Stand-in for com.mapbox.mapboxsdk:mapbox-android-navigation-ui 0.42 (not served by Maven Central): told when a
 * NavigationView is ready to start navigating.
 */
package com.mapbox.services.android.navigation.ui.v5;

public interface OnNavigationReadyCallback {

    void onNavigationReady(boolean isRunning);
}
