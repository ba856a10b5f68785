/*
 * Drives the platform LocationManager for the location engine. A numeric priority is turned into a
 * provider: priority 3 goes to the passive provider, and other values become Criteria passed to
 * getBestProvider. Both request methods resolve a provider, record it in lastProvider, and then
 * register either a listener on a Looper or a PendingIntent. Subclasses supply the remaining
 * engine methods and can read lastProvider and getLastKnownLocation.
 */
package app.location.engine;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;
import android.util.Log;

/**
 * Implementation of {@link LocationEngineImpl} that uses the platform {@link LocationManager}
 * to interact with the device's location APIs.
 */
abstract class AndroidLocationEngine implements LocationEngineImpl<LocationListener> {

    final LocationManager locationManager;

    /**
     * Starts as the passive provider and is overwritten by each request with the provider that was
     * actually resolved.
     */
    String lastProvider = LocationManager.PASSIVE_PROVIDER;

    AndroidLocationEngine(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    @SuppressLint("MissingPermission")
    Location getLastKnownLocation(String provider) {
        Location location = null;
        // The platform throws IllegalArgumentException for an unusable provider name; it is logged
        // and null is returned, the same as when there is no fix.
        try {
            location = locationManager.getLastKnownLocation(provider);
        } catch (IllegalArgumentException exception) {
            Log.e("AndroidLocationEngine", exception.toString());
        }
        return location;
    }

    @Override
    @SuppressLint("MissingPermission")
    public void removeCallback(LocationListener listener) {
        if (listener != null) {
            locationManager.removeUpdates(listener);
        }
    }

    @Override
    public void removeUpdates(PendingIntent pendingIntent) {
        if (pendingIntent != null) {
            locationManager.removeUpdates(pendingIntent);
        }
    }

    @Override
    @SuppressLint("MissingPermission")
    public void requestCallbackUpdates(LocationEngineRequest request,
                                       LocationListener listener,
                                       Looper looper) {
        // The provider is resolved on each call, so a later request with a different priority can
        // switch providers.
        String provider = resolveProvider(request.getPriority());
        lastProvider = provider;
        locationManager.requestLocationUpdates(provider, request.getInterval(), request.getDisplacement(), listener, looper);
    }

    @Override
    @SuppressLint("MissingPermission")
    public void requestUpdates(LocationEngineRequest request, PendingIntent pendingIntent) {
        String provider = resolveProvider(request.getPriority());
        lastProvider = provider;
        locationManager.requestLocationUpdates(provider, request.getInterval(), request.getDisplacement(), pendingIntent);
    }

    // Priority 3 always falls back to the passive provider.
    private String resolveProvider(int priority) {
        // getBestProvider with enabledOnly true returns null when no enabled provider meets the
        // criteria, and that also falls back to passive.
        String provider = priority == 3 ?
                null : locationManager.getBestProvider(criteriaFor(priority), true);
        return provider == null ? LocationManager.PASSIVE_PROVIDER : provider;
    }

    /**
     * Example: priority 0 gives fine accuracy with high power, priority 1 gives fine with medium
     * power, and 2 or any other value gives coarse with low power. Cost is always allowed.
     */
    static Criteria criteriaFor(int priority) {
        Criteria criteria = new Criteria();
        criteria.setAccuracy(accuracyFor(priority));
        criteria.setCostAllowed(true);
        criteria.setPowerRequirement(powerFor(priority));
        return criteria;
    }

    private static int powerFor(int priority) {
        switch (priority) {
            case 0:
                return Criteria.POWER_HIGH;
            case 1:
                return Criteria.POWER_MEDIUM;
            default:
                return Criteria.POWER_LOW;
        }
    }

    private static int accuracyFor(int priority) {
        switch (priority) {
            case 0:
            case 1:
                return Criteria.ACCURACY_FINE;
            default:
                return Criteria.ACCURACY_COARSE;
        }
    }
}
