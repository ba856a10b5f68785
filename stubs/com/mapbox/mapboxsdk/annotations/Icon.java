/*
 * Stand-in for com.mapbox.mapboxsdk:mapbox-android-sdk 9.x (its native code runs only on Android):
 * a marker image. With no map drawing it, it holds no pixels.
 */
package com.mapbox.mapboxsdk.annotations;

public class Icon {

    Icon() {
    }
}
