/*
 * Stand-in for com.mapbox.mapboxsdk:mapbox-android-sdk 9.x (not served by Maven Central): turns a
 * drawable resource into a marker Icon by drawing it into a bitmap.
 */
package com.mapbox.mapboxsdk.annotations;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public final class IconFactory {

    private final Context context;

    private IconFactory(Context context) {
        this.context = context;
    }

    public static IconFactory getInstance(Context context) {
        return new IconFactory(context);
    }

    public Icon fromResource(int resourceId) {
        Drawable drawable = context.getDrawable(resourceId);
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        drawable.draw(new Canvas(bitmap));
        return new Icon(bitmap);
    }
}
