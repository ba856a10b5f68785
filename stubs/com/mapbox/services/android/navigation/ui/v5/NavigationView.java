/*
 * Stand-in for com.mapbox.mapboxsdk:mapbox-android-navigation-ui 0.42 (not to be had here):
 * the turn-by-turn view. It draws and tracks nothing: initialize reports ready (not running) on the
 * main looper, startNavigation keeps the options, back is never taken, and with no map or location
 * engine behind it the lifecycle calls have nothing to drive.
 */
package com.mapbox.services.android.navigation.ui.v5;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.mapbox.mapboxsdk.camera.CameraPosition;

public class NavigationView extends FrameLayout {

    private NavigationViewOptions options;

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initialize(final OnNavigationReadyCallback onNavigationReadyCallback,
                           CameraPosition initialMapCameraPosition) {
        new Handler(Looper.getMainLooper()).post(() -> onNavigationReadyCallback.onNavigationReady(false));
    }

    public void startNavigation(NavigationViewOptions options) {
        this.options = options;
    }

    public NavigationViewOptions getOptions() {
        return options;
    }

    public boolean onBackPressed() {
        return false;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onLowMemory() {
    }

    public void onDestroy() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
    }
}
