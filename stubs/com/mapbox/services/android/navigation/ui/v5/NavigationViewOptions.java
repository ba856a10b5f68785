/*
 * Stand-in for com.mapbox.mapboxsdk:mapbox-android-navigation-ui 0.42 (not served by Maven Central):
 * what a NavigationView is started with: the route, the listeners and whether to simulate.
 */
package com.mapbox.services.android.navigation.ui.v5;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.mapbox.api.directions.v5.models.DirectionsRoute;
import com.mapbox.services.android.navigation.ui.v5.listeners.BannerInstructionsListener;
import com.mapbox.services.android.navigation.ui.v5.listeners.InstructionListListener;
import com.mapbox.services.android.navigation.ui.v5.listeners.NavigationListener;
import com.mapbox.services.android.navigation.ui.v5.listeners.SpeechAnnouncementListener;
import com.mapbox.services.android.navigation.v5.routeprogress.ProgressChangeListener;

public final class NavigationViewOptions {

    private final DirectionsRoute directionsRoute;
    private final boolean shouldSimulateRoute;
    private final NavigationListener navigationListener;
    private final ProgressChangeListener progressChangeListener;
    private final InstructionListListener instructionListListener;
    private final SpeechAnnouncementListener speechAnnouncementListener;
    private final BannerInstructionsListener bannerInstructionsListener;
    private final BottomSheetBehavior.BottomSheetCallback bottomSheetCallback;

    private NavigationViewOptions(Builder builder) {
        directionsRoute = builder.directionsRoute;
        shouldSimulateRoute = builder.shouldSimulateRoute;
        navigationListener = builder.navigationListener;
        progressChangeListener = builder.progressChangeListener;
        instructionListListener = builder.instructionListListener;
        speechAnnouncementListener = builder.speechAnnouncementListener;
        bannerInstructionsListener = builder.bannerInstructionsListener;
        bottomSheetCallback = builder.bottomSheetCallback;
    }

    public static Builder builder() {
        return new Builder();
    }

    public DirectionsRoute directionsRoute() {
        return directionsRoute;
    }

    public boolean shouldSimulateRoute() {
        return shouldSimulateRoute;
    }

    public NavigationListener navigationListener() {
        return navigationListener;
    }

    public ProgressChangeListener progressChangeListener() {
        return progressChangeListener;
    }

    public InstructionListListener instructionListListener() {
        return instructionListListener;
    }

    public SpeechAnnouncementListener speechAnnouncementListener() {
        return speechAnnouncementListener;
    }

    public BannerInstructionsListener bannerInstructionsListener() {
        return bannerInstructionsListener;
    }

    public BottomSheetBehavior.BottomSheetCallback bottomSheetCallback() {
        return bottomSheetCallback;
    }

    public static final class Builder {

        private DirectionsRoute directionsRoute;
        private boolean shouldSimulateRoute;
        private NavigationListener navigationListener;
        private ProgressChangeListener progressChangeListener;
        private InstructionListListener instructionListListener;
        private SpeechAnnouncementListener speechAnnouncementListener;
        private BannerInstructionsListener bannerInstructionsListener;
        private BottomSheetBehavior.BottomSheetCallback bottomSheetCallback;

        private Builder() {
        }

        public Builder directionsRoute(DirectionsRoute directionsRoute) {
            this.directionsRoute = directionsRoute;
            return this;
        }

        public Builder shouldSimulateRoute(boolean shouldSimulateRoute) {
            this.shouldSimulateRoute = shouldSimulateRoute;
            return this;
        }

        public Builder navigationListener(NavigationListener navigationListener) {
            this.navigationListener = navigationListener;
            return this;
        }

        public Builder progressChangeListener(ProgressChangeListener progressChangeListener) {
            this.progressChangeListener = progressChangeListener;
            return this;
        }

        public Builder instructionListListener(InstructionListListener instructionListListener) {
            this.instructionListListener = instructionListListener;
            return this;
        }

        public Builder speechAnnouncementListener(
                SpeechAnnouncementListener speechAnnouncementListener) {
            this.speechAnnouncementListener = speechAnnouncementListener;
            return this;
        }

        public Builder bannerInstructionsListener(
                BannerInstructionsListener bannerInstructionsListener) {
            this.bannerInstructionsListener = bannerInstructionsListener;
            return this;
        }

        public Builder bottomSheetCallback(BottomSheetBehavior.BottomSheetCallback bottomSheetCallback) {
            this.bottomSheetCallback = bottomSheetCallback;
            return this;
        }

        public NavigationViewOptions build() {
            return new NavigationViewOptions(this);
        }
    }
}
