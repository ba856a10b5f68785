/*
 * Serves location through the Google Play services fused provider client. Engine requests are
 * turned into a LocationRequest by buildRequest and priorityFor. Continuous updates reach the
 * caller through LocationResultCallback, which the proxy creates once per caller callback through
 * createCallback, and removeCallback must receive that same object to stop them. One-off
 * last-location lookups go through a Task whose success and failure both land in one
 * LocationResultListener. Every path delivers a LocationEngineResult to the engine callback.
 */
package app.location.engine;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Context;
import android.location.Location;
import android.os.Looper;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.util.Collections;
import java.util.List;

/**
 * Implementation of {@link LocationEngineImpl} that uses Google Play services to interact with the device's location APIS.
 * <p>
 * The engine can be initialized using {@link LocationEngineProvider#getEngine(android.content.Context)}.
 * </p>
 * This engine is compatible with Google Play devices only.
 *
 */
class FusedLocationEngine implements LocationEngineImpl<LocationCallback> {

    /**
     * Adapts fused LocationResult batches to the engine callback and keeps a reference to that
     * callback for as long as updates are registered.
     */
    private static final class LocationResultCallback extends LocationCallback {

        private final LocationEngineCallback<LocationEngineResult> callback;

        LocationResultCallback(LocationEngineCallback<LocationEngineResult> callback) {
            this.callback = callback;
        }

        @Override
        public void onLocationResult(LocationResult locationResult) {
            super.onLocationResult(locationResult);
            List<Location> locations = locationResult.getLocations();
            // An empty batch is reported as a failure with "Unavailable location" rather than as
            // an empty success.
            if (!locations.isEmpty()) {
                callback.onSuccess(LocationEngineResult.ofLocations(locations));
            } else {
                callback.onFailure(new Exception("Unavailable location"));
            }
        }
    }

    static final class LocationResultListener implements OnSuccessListener<Location>, OnFailureListener {

        private final LocationEngineCallback<LocationEngineResult> callback;

        LocationResultListener(LocationEngineCallback<LocationEngineResult> callback) {
            this.callback = callback;
        }

        @Override
        public void onSuccess(Location result) {
            // Unlike the update path, a missing last location is a success carrying an empty
            // result, whose getLastLocation then returns null.
            if (result != null) {
                callback.onSuccess(LocationEngineResult.ofLocation(result));
            } else {
                callback.onSuccess(LocationEngineResult.ofLocations(Collections.<Location>emptyList()));
            }
        }

        @Override
        public void onFailure(Exception e) {
            callback.onFailure(e);
        }
    }

    private final FusedLocationProviderClient fusedClient;

    FusedLocationEngine(Context context) {
        fusedClient = LocationServices.getFusedLocationProviderClient(context);
    }

    @Override
    public LocationCallback createCallback(LocationEngineCallback<LocationEngineResult> callback) {
        return new LocationResultCallback(callback);
    }

    @Override
    public void removeCallback(LocationCallback callback) {
        if (callback != null) {
            fusedClient.removeLocationUpdates(callback);
        }
    }

    @Override
    @SuppressLint("MissingPermission")
    public void requestCallbackUpdates(LocationEngineRequest request,
                                       LocationCallback callback, Looper looper) {
        fusedClient.requestLocationUpdates(buildRequest(request), callback, looper);
    }

    @Override
    public void removeUpdates(PendingIntent pendingIntent) {
        if (pendingIntent != null) {
            fusedClient.removeLocationUpdates(pendingIntent);
        }
    }

    @Override
    @SuppressLint("MissingPermission")
    public void requestUpdates(LocationEngineRequest request, PendingIntent pendingIntent) {
        fusedClient.requestLocationUpdates(buildRequest(request), pendingIntent);
    }

    @Override
    @SuppressLint("MissingPermission")
    public void requestLastLocation(LocationEngineCallback<LocationEngineResult> callback) {
        LocationResultListener listener = new LocationResultListener(callback);
        // The same listener object takes both outcomes of the task, so the callback gets exactly
        // one of onSuccess or onFailure.
        Task<Location> task = fusedClient.getLastLocation();
        task.addOnSuccessListener(listener);
        task.addOnFailureListener(listener);
    }

    /**
     * Copies interval, fastest interval, displacement, max wait time and the mapped priority from
     * the engine request into a new fused request.
     */
    private static LocationRequest buildRequest(LocationEngineRequest request) {
        LocationRequest fusedRequest = new LocationRequest();
        fusedRequest.setInterval(request.getInterval());
        fusedRequest.setFastestInterval(request.getFastestInterval());
        fusedRequest.setSmallestDisplacement(request.getDisplacement());
        fusedRequest.setMaxWaitTime(request.getMaxWaitTime());
        fusedRequest.setPriority(priorityFor(request.getPriority()));
        return fusedRequest;
    }

    /**
     * Example: 0 maps to high accuracy, 1 to balanced power, 2 to low power, and 3 or any other
     * value to no power, which receives only fixes requested by others. This parallels the passive
     * fallback used for priority 3 in the platform engine.
     */
    private static int priorityFor(int priority) {
        switch (priority) {
            case 0:
                return LocationRequest.PRIORITY_HIGH_ACCURACY;
            case 1:
                return LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY;
            case 2:
                return LocationRequest.PRIORITY_LOW_POWER;
            default:
                return LocationRequest.PRIORITY_NO_POWER;
        }
    }
}
