/*
 * Stand-in for the YouTube Android Player API (YouTubeAndroidPlayerApi.jar; not to be had here):
 * the platform fragment that hosts a player. Its view is an empty frame; initialize keeps the key
 * and, on the main looper as the service would, hands a RecordingYouTubePlayer to the listener.
 * The lifecycle calls the app makes are android.app.Fragment's own.
 */
package com.google.android.youtube.player;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class YouTubePlayerFragment extends Fragment implements YouTubePlayer.Provider {

    private String developerKey;
    private RecordingYouTubePlayer player;

    public YouTubePlayerFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    @Override
    public void initialize(String developerKey, final YouTubePlayer.OnInitializedListener listener) {
        this.developerKey = developerKey;
        player = new RecordingYouTubePlayer();
        final RecordingYouTubePlayer initialized = player;
        new Handler(Looper.getMainLooper()).post(
                () -> listener.onInitializationSuccess(this, initialized, false));
    }

    public String getDeveloperKey() {
        return developerKey;
    }

    public RecordingYouTubePlayer getPlayer() {
        return player;
    }
}
