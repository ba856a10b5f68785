/*
 * Stand-in for com.mapbox.mapboxsdk:mapbox-android-navigation-ui 0.42 (not to be had here):
 * what a NavigationView is started with. Only the route is kept; the listeners and whether to
 * simulate are taken and dropped, as nothing here navigates.
 */
package com.mapbox.services.android.navigation.ui.v5;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.mapbox.api.directions.v5.models.DirectionsRoute;
import com.mapbox.services.android.navigation.ui.v5.listeners.BannerInstructionsListener;
import com.mapbox.services.android.navigation.ui.v5.listeners.InstructionListListener;
import com.mapbox.services.android.navigation.ui.v5.listeners.NavigationListener;
import com.mapbox.services.android.navigation.ui.v5.listeners.SpeechAnnouncementListener;
import com.mapbox.services.android.navigation.v5.routeprogress.ProgressChangeListener;

/**
 * Keeps only the route from its Builder, so directionsRoute() returns what was set there, or null.
 */
public final class NavigationViewOptions {

    private final DirectionsRoute directionsRoute;

    private NavigationViewOptions(Builder builder) {
        directionsRoute = builder.directionsRoute;
    }

    public static Builder builder() {
        return new Builder();
    }

    public DirectionsRoute directionsRoute() {
        return directionsRoute;
    }

    public static final class Builder {

        private DirectionsRoute directionsRoute;

        private Builder() {
        }

        public Builder directionsRoute(DirectionsRoute directionsRoute) {
            this.directionsRoute = directionsRoute;
            return this;
        }

        /**
         * This stub ignores the simulate flag, and likewise every listener and the bottom-sheet
         * callback below; each setter just returns the builder.
         */
        public Builder shouldSimulateRoute(boolean shouldSimulateRoute) {
            return this;
        }

        public Builder navigationListener(NavigationListener navigationListener) {
            return this;
        }

        public Builder progressChangeListener(ProgressChangeListener progressChangeListener) {
            return this;
        }

        public Builder instructionListListener(InstructionListListener instructionListListener) {
            return this;
        }

        public Builder speechAnnouncementListener(
                SpeechAnnouncementListener speechAnnouncementListener) {
            return this;
        }

        public Builder bannerInstructionsListener(
                BannerInstructionsListener bannerInstructionsListener) {
            return this;
        }

        public Builder bottomSheetCallback(BottomSheetBehavior.BottomSheetCallback bottomSheetCallback) {
            return this;
        }

        public NavigationViewOptions build() {
            return new NavigationViewOptions(this);
        }
    }
}
