/*
 * Stand-in for the YouTube Android Player API (YouTubeAndroidPlayerApi.jar; not to be had here):
 * the player YouTubePlayerFragment hands out. It plays nothing; it records the video loaded or
 * cued, whether it was told to play, and the fullscreen state, whose changes it reports to the
 * OnFullscreenListener as the real player does.
 */
package com.google.android.youtube.player;

public class RecordingYouTubePlayer implements YouTubePlayer {

    private String loadedVideoId;
    private String cuedVideoId;
    private boolean playing;
    private boolean fullscreen;
    private OnFullscreenListener onFullscreenListener;

    @Override
    public void loadVideo(String videoId) {
        loadedVideoId = videoId;
        playing = true;
    }

    @Override
    public void cueVideo(String videoId) {
        cuedVideoId = videoId;
        playing = false;
    }

    @Override
    public void play() {
        playing = true;
    }

    @Override
    public void setFullscreen(boolean fullscreen) {
        this.fullscreen = fullscreen;
        if (onFullscreenListener != null) {
            onFullscreenListener.onFullscreen(fullscreen);
        }
    }

    @Override
    public void setShowFullscreenButton(boolean show) {
    }

    @Override
    public void setOnFullscreenListener(OnFullscreenListener listener) {
        onFullscreenListener = listener;
    }

    public String getLoadedVideoId() {
        return loadedVideoId;
    }

    public String getCuedVideoId() {
        return cuedVideoId;
    }

    public boolean isPlaying() {
        return playing;
    }

    public boolean isFullscreen() {
        return fullscreen;
    }
}
