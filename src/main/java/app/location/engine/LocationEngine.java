package app.location.engine;

import android.app.PendingIntent;
import android.os.Looper;

/**
 * Source of device locations, obtained from {@link LocationEngineProvider#getEngine}.
 */
public interface LocationEngine {

    /**
     * Delivers a location to the callback every {@link LocationEngineRequest#getInterval()} ms on
     * the looper's thread (the main thread when the looper is null), until removed.
     */
    void requestLocationUpdates(LocationEngineRequest request,
                                LocationEngineCallback<LocationEngineResult> callback,
                                Looper looper);

    void removeLocationUpdates(LocationEngineCallback<LocationEngineResult> callback);

    /**
     * Delivers the updates to a PendingIntent; read them with
     * {@link LocationEngineResult#extractFrom(android.content.Intent)}.
     */
    void requestUpdates(LocationEngineRequest request, PendingIntent pendingIntent);

    void removeUpdates(PendingIntent pendingIntent);

    /**
     * Delivers the last known location once.
     */
    void getLastLocation(LocationEngineCallback<LocationEngineResult> callback);
}
