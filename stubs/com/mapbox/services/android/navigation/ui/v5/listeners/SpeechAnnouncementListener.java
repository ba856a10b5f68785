/*
 * Stand-in for com.mapbox.mapboxsdk:mapbox-android-navigation-ui 0.42 (not to be had here): may change a
 * voice announcement before it is spoken.
 */
package com.mapbox.services.android.navigation.ui.v5.listeners;

import com.mapbox.services.android.navigation.ui.v5.voice.SpeechAnnouncement;

public interface SpeechAnnouncementListener {

    SpeechAnnouncement willVoice(SpeechAnnouncement announcement);
}
