/*
 * Stand-in for com.mapbox.mapboxsdk:mapbox-android-sdk 9.x (its native code runs only on Android):
 * the map model. It keeps the markers, camera position and style it is given; an animated camera
 * move lands at once.
 */
package com.mapbox.mapboxsdk.maps;

import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.annotations.MarkerOptions;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdate;
import com.mapbox.mapboxsdk.geometry.LatLng;

import java.util.ArrayList;
import java.util.List;

public final class MapboxMap {

    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), 0, 0, 0);
    private Style style;

    MapboxMap() {
    }

    public Marker addMarker(MarkerOptions markerOptions) {
        Marker marker = markerOptions.getMarker();
        markers.add(marker);
        return marker;
    }

    public void clear() {
        markers.clear();
    }

    public List<Marker> getMarkers() {
        return new ArrayList<>(markers);
    }

    public void animateCamera(CameraUpdate update) {
        cameraPosition = update.getCameraPosition(this);
    }

    public void animateCamera(CameraUpdate update, int durationMs) {
        animateCamera(update);
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void setStyle(String styleUri) {
        style = new Style(styleUri);
    }

    /**
     * This stub calls onStyleLoaded before returning; Mapbox calls it later, once the style has
     * loaded.
     */
    public void setStyle(String styleUri, Style.OnStyleLoaded onStyleLoaded) {
        setStyle(styleUri);
        onStyleLoaded.onStyleLoaded(style);
    }

    public Style getStyle() {
        return style;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }
}
