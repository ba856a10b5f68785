/*
 * Stand-in for com.mapbox.mapboxsdk:mapbox-android-sdk 9.x (not served by Maven Central): a marker
 * image.
 */
package com.mapbox.mapboxsdk.annotations;

import android.graphics.Bitmap;

public class Icon {

    private final Bitmap bitmap;

    Icon(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
