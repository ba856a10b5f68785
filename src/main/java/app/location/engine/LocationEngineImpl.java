package app.location.engine;

import android.app.PendingIntent;
import android.os.Looper;

/**
 * One location back end. T is the back end's own listener type, created once per
 * {@link LocationEngineCallback} by {@link #createCallback}.
 */
interface LocationEngineImpl<T> {

    T createCallback(LocationEngineCallback<LocationEngineResult> callback);

    void requestLastLocation(LocationEngineCallback<LocationEngineResult> callback);

    void requestCallbackUpdates(LocationEngineRequest request, T listener, Looper looper);

    void requestUpdates(LocationEngineRequest request, PendingIntent pendingIntent);

    void removeCallback(T listener);

    void removeUpdates(PendingIntent pendingIntent);
}
