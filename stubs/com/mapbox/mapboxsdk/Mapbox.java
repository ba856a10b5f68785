/*
 * Stand-in for com.mapbox.mapboxsdk:mapbox-android-sdk 9.x (not served by Maven Central): the entry
 * point that keeps the access token.
 */
package com.mapbox.mapboxsdk;

import android.content.Context;

public final class Mapbox {

    private static Mapbox instance;
    private static String accessToken;

    private Mapbox() {
    }

    public static synchronized Mapbox getInstance(Context context, String accessToken) {
        if (instance == null) {
            instance = new Mapbox();
        }
        Mapbox.accessToken = accessToken;
        return instance;
    }

    public static synchronized void setAccessToken(String accessToken) {
        Mapbox.accessToken = accessToken;
    }

    public static synchronized String getAccessToken() {
        return accessToken;
    }
}
