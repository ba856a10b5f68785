/*
 * Stand-in for com.mapbox.mapboxsdk:mapbox-android-navigation-ui 0.42 (not to be had here): told when the
 * instruction list is shown or hidden.
 */
package com.mapbox.services.android.navigation.ui.v5.listeners;

public interface InstructionListListener {

    void onInstructionListVisibilityChanged(boolean visible);
}
