/*
 * Stand-in for com.mapbox.mapboxsdk:mapbox-android-navigation-ui 0.42 (not to be had here): may change a
 * banner instruction before it is shown.
 */
package com.mapbox.services.android.navigation.ui.v5.listeners;

import com.mapbox.api.directions.v5.models.BannerInstructions;

public interface BannerInstructionsListener {

    BannerInstructions willDisplay(BannerInstructions instructions);
}
