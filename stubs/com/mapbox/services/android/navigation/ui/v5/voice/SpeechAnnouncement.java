/*
 * Stand-in for com.mapbox.mapboxsdk:mapbox-android-navigation-ui 0.42 (not to be had here): a voice
 * announcement. The app only passes it through.
 */
package com.mapbox.services.android.navigation.ui.v5.voice;

public class SpeechAnnouncement {
}
