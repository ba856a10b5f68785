/*
 * Stand-in for com.mapbox.mapboxsdk:mapbox-android-navigation-ui 0.42 (not to be had here): told when
 * navigation is cancelled, finished or running.
 */
package com.mapbox.services.android.navigation.ui.v5.listeners;

public interface NavigationListener {

    void onCancelNavigation();

    void onNavigationFinished();

    void onNavigationRunning();
}
