/*
 * Stand-in for com.mapbox.mapboxsdk:mapbox-android-sdk 9.x (its native code runs only on Android):
 * the entry point the access token is handed to. Nothing here reads the token back, so it is not
 * kept.
 */
package com.mapbox.mapboxsdk;

import android.content.Context;

public final class Mapbox {

    private static Mapbox instance;

    private Mapbox() {
    }

    public static synchronized Mapbox getInstance(Context context, String accessToken) {
        if (instance == null) {
            instance = new Mapbox();
        }
        return instance;
    }

    public static void setAccessToken(String accessToken) {
    }
}
