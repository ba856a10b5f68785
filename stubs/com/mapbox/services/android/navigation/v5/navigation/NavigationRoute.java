/*
 * Stand-in for com.mapbox.mapboxsdk:mapbox-android-navigation 0.42 (not to be had here):
 * the route request. There is no directions server behind it: getRoute answers, on the main looper
 * as a network reply would, with one straight route from origin to destination. Its distance is the
 * great-circle distance and its duration that distance at DRIVING_SPEED. The access token and the
 * alternatives flag only mean something to a server, so they are not kept.
 */
package com.mapbox.services.android.navigation.v5.navigation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mapbox.api.directions.v5.models.DirectionsResponse;
import com.mapbox.api.directions.v5.models.DirectionsRoute;
import com.mapbox.api.directions.v5.models.DirectionsWaypoint;
import com.mapbox.geojson.Point;
import com.mapbox.geojson.utils.PolylineUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Request;
import okio.Timeout;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class NavigationRoute {

    /** 50 km/h in metres per second. */
    static final double DRIVING_SPEED = 50 / 3.6;
    /** Mean Earth radius in metres. */
    static final double EARTH_RADIUS = 6371008.8;
    /** Polyline precision of route geometries. */
    static final int PRECISION = 6;

    private final Point origin;
    private final Point destination;

    private NavigationRoute(Point origin, Point destination) {
        this.origin = origin;
        this.destination = destination;
    }

    public static Builder builder(Context context) {
        return new Builder();
    }

    public void getRoute(Callback<DirectionsResponse> callback) {
        new RouteCall().enqueue(callback);
    }

    DirectionsResponse directionsResponse() {
        double distance = distance(origin, destination);
        // Unlike a Directions API route, this one holds only distance, duration and geometry, with
        // no legs, steps or instructions.
        DirectionsRoute route = DirectionsRoute.builder()
                .distance(distance)
                .duration(distance / DRIVING_SPEED)
                .geometry(PolylineUtils.encode(Arrays.asList(origin, destination), PRECISION))
                .build();
        List<DirectionsRoute> routes = new ArrayList<>();
        routes.add(route);
        List<DirectionsWaypoint> waypoints = new ArrayList<>();
        waypoints.add(waypoint(origin));
        waypoints.add(waypoint(destination));
        return DirectionsResponse.builder()
                .code("Ok")
                .routes(routes)
                .waypoints(waypoints)
                .build();
    }

    private static DirectionsWaypoint waypoint(Point point) {
        return DirectionsWaypoint.builder()
                .rawLocation(new double[]{point.longitude(), point.latitude()})
                .build();
    }

    /** Haversine distance in metres. */
    static double distance(Point from, Point to) {
        double fromLatitude = Math.toRadians(from.latitude());
        double toLatitude = Math.toRadians(to.latitude());
        double latitudeDelta = toLatitude - fromLatitude;
        double longitudeDelta = Math.toRadians(to.longitude() - from.longitude());
        double a = Math.pow(Math.sin(latitudeDelta / 2), 2)
                + Math.cos(fromLatitude) * Math.cos(toLatitude)
                * Math.pow(Math.sin(longitudeDelta / 2), 2);
        return 2 * EARTH_RADIUS * Math.asin(Math.sqrt(a));
    }

    /** The call handed to the callback, as retrofit would hand one. */
    private final class RouteCall implements Call<DirectionsResponse> {

        private boolean executed;
        private boolean canceled;

        @Override
        public Response<DirectionsResponse> execute() {
            executed = true;
            return Response.success(directionsResponse());
        }

        @Override
        public void enqueue(final Callback<DirectionsResponse> callback) {
            // This call runs again if called twice; a retrofit Call throws IllegalStateException
            // once it has already been executed.
            executed = true;
            final Response<DirectionsResponse> response = Response.success(directionsResponse());
            // The response is posted even after cancel, where a cancelled retrofit call reports
            // onFailure instead.
            new Handler(Looper.getMainLooper()).post(() -> callback.onResponse(this, response));
        }

        @Override
        public boolean isExecuted() {
            return executed;
        }

        @Override
        public void cancel() {
            canceled = true;
        }

        @Override
        public boolean isCanceled() {
            return canceled;
        }

        @Override
        public Call<DirectionsResponse> clone() {
            return new RouteCall();
        }

        @Override
        public Request request() {
            throw new UnsupportedOperationException("No HTTP request stands behind this route");
        }

        @Override
        public Timeout timeout() {
            return Timeout.NONE;
        }
    }

    public static final class Builder {

        private Point origin;
        private Point destination;

        private Builder() {
        }

        public Builder accessToken(String accessToken) {
            return this;
        }

        public Builder origin(Point origin) {
            this.origin = origin;
            return this;
        }

        public Builder destination(Point destination) {
            this.destination = destination;
            return this;
        }

        public Builder alternatives(Boolean alternatives) {
            return this;
        }

        public NavigationRoute build() {
            return new NavigationRoute(origin, destination);
        }
    }
}
