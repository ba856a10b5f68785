/*
 * Stand-in for com.mapbox.mapboxsdk:mapbox-android-sdk 9.x (its native code runs only on Android):
 * the options a marker is built from. The icon is taken and dropped, as nothing draws it.
 */
package com.mapbox.mapboxsdk.annotations;

import com.mapbox.mapboxsdk.geometry.LatLng;

public final class MarkerOptions {

    private LatLng position;
    private String title;

    public MarkerOptions() {
    }

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions icon(Icon icon) {
        return this;
    }

    public Marker getMarker() {
        return new Marker(position, title);
    }
}
