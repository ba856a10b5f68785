package app.location.engine;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

/**
 * The engine used without Google Play services: the platform LocationManager of
 * {@link AndroidLocationEngine}, with its listeners and the last known location of the provider
 * chosen by the latest request (the passive provider before any request).
 */
final class FallbackLocationEngine extends AndroidLocationEngine {

    /**
     * Passes each platform update on as a one-location result; a disabled provider is a failure.
     */
    private static final class FallbackLocationListener implements LocationListener {

        private final LocationEngineCallback<LocationEngineResult> callback;

        FallbackLocationListener(LocationEngineCallback<LocationEngineResult> callback) {
            this.callback = callback;
        }

        @Override
        public void onLocationChanged(Location location) {
            callback.onSuccess(LocationEngineResult.ofLocation(location));
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
            callback.onFailure(new Exception("Current provider disabled"));
        }
    }

    FallbackLocationEngine(Context context) {
        super(context);
    }

    @Override
    public LocationListener createCallback(LocationEngineCallback<LocationEngineResult> callback) {
        return new FallbackLocationListener(callback);
    }

    /**
     * Like the Play services engine, a missing last location is a success with an empty result.
     */
    @Override
    public void requestLastLocation(LocationEngineCallback<LocationEngineResult> callback) {
        callback.onSuccess(LocationEngineResult.ofLocation(getLastKnownLocation(lastProvider)));
    }
}
