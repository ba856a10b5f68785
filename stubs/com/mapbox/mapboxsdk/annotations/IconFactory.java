/*
 * Stand-in for com.mapbox.mapboxsdk:mapbox-android-sdk 9.x (its native code runs only on Android):
 * hands out the marker Icon for a drawable resource. With no map drawing it, the drawable is not
 * loaded.
 */
package com.mapbox.mapboxsdk.annotations;

import android.content.Context;

public final class IconFactory {

    private IconFactory() {
    }

    public static IconFactory getInstance(Context context) {
        return new IconFactory();
    }

    public Icon fromResource(int resourceId) {
        return new Icon();
    }
}
