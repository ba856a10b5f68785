/*
 * Stand-in for com.mapbox.mapboxsdk:mapbox-android-sdk 9.x (its native code runs only on Android):
 * a map style, known by its uri.
 */
package com.mapbox.mapboxsdk.maps;

public class Style {

    private final String uri;

    Style(String uri) {
        this.uri = uri;
    }

    public String getUri() {
        return uri;
    }

    public interface OnStyleLoaded {

        void onStyleLoaded(Style style);
    }
}
