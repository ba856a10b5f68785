/*
 * Stand-in for com.mapbox.mapboxsdk:mapbox-android-sdk 9.x (its native code runs only on Android):
 * the box around the points included in its builder.
 */
package com.mapbox.mapboxsdk.geometry;

import java.util.ArrayList;
import java.util.List;

public class LatLngBounds {

    private final double latitudeNorth;
    private final double longitudeEast;
    private final double latitudeSouth;
    private final double longitudeWest;

    LatLngBounds(double latitudeNorth, double longitudeEast, double latitudeSouth,
                 double longitudeWest) {
        this.latitudeNorth = latitudeNorth;
        this.longitudeEast = longitudeEast;
        this.latitudeSouth = latitudeSouth;
        this.longitudeWest = longitudeWest;
    }

    public LatLng getCenter() {
        return new LatLng((latitudeNorth + latitudeSouth) / 2, (longitudeEast + longitudeWest) / 2);
    }

    public static final class Builder {

        private final List<LatLng> latLngList = new ArrayList<>();

        public Builder() {
        }

        public Builder include(LatLng latLng) {
            latLngList.add(latLng);
            return this;
        }

        /**
         * This stub also builds from fewer than two points, and no points at all give a centre of
         * 0, 0, where Mapbox throws InvalidLatLngBoundsException.
         */
        public LatLngBounds build() {
            double north = -90;
            double south = 90;
            double east = -180;
            double west = 180;
            for (LatLng latLng : latLngList) {
                north = Math.max(north, latLng.getLatitude());
                south = Math.min(south, latLng.getLatitude());
                east = Math.max(east, latLng.getLongitude());
                west = Math.min(west, latLng.getLongitude());
            }
            return new LatLngBounds(north, east, south, west);
        }
    }
}
