/*
 * Wraps an engine implementation of listener type T and gives callers one API that works with
 * engine callbacks. Because a platform request needs the engine's own listener object, callbackMap
 * pairs each caller callback with the listener that was created for it. Later removals can then
 * hand the same listener back to the engine. Null checks on requests and callbacks happen here
 * before anything reaches the engine.
 */
package app.location.engine;

import android.app.PendingIntent;
import android.os.Looper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Proxy class which aggregates shared functionality between
 * {@link LocationEngineImpl} implementations.
 */
class LocationEngineProxy<T> implements LocationEngine {

    private final LocationEngineImpl<T> engine;

    /**
     * Created lazily on first use; ConcurrentHashMap allows requests and removals from different
     * threads.
     */
    private Map<LocationEngineCallback<LocationEngineResult>, T> callbackMap;

    LocationEngineProxy(LocationEngineImpl<T> engine) {
        this.engine = engine;
    }

    @Override
    public void requestLocationUpdates(LocationEngineRequest request,
                                       LocationEngineCallback<LocationEngineResult> callback,
                                       Looper looper) {
        Utils.checkNotNull(request, "request == null");
        Utils.checkNotNull(callback, "callback == null");
        // A null looper means updates are delivered on the main thread.
        engine.requestCallbackUpdates(request, getOrCreateListener(callback), looper == null ? Looper.getMainLooper() : looper);
    }

    @Override
    public void removeLocationUpdates(LocationEngineCallback<LocationEngineResult> callback) {
        Utils.checkNotNull(callback, "callback == null");
        engine.removeCallback(removeListener(callback));
    }

    @Override
    public void removeUpdates(PendingIntent pendingIntent) {
        engine.removeUpdates(pendingIntent);
    }

    @Override
    public void requestUpdates(LocationEngineRequest request, PendingIntent pendingIntent) {
        Utils.checkNotNull(request, "request == null");
        engine.requestUpdates(request, pendingIntent);
    }

    @Override
    public void getLastLocation(LocationEngineCallback<LocationEngineResult> callback) {
        Utils.checkNotNull(callback, "callback == null");
        engine.requestLastLocation(callback);
    }

    @SuppressWarnings("unchecked")
    T getOrCreateListener(LocationEngineCallback<LocationEngineResult> callback) {
        if (callbackMap == null) {
            callbackMap = new ConcurrentHashMap<>();
        }
        T callbackListener = callbackMap.get(callback);
        if (callbackListener == null) {
            callbackListener = engine.createCallback(callback);
        }
        // Reusing the existing listener means repeated requests with one callback register the
        // same listener object, so a single removal covers them.
        callbackMap.put(callback, callbackListener);
        return callbackListener;
    }

    T removeListener(LocationEngineCallback<LocationEngineResult> callback) {
        // Returns null when the callback was never registered, and the engine's removeCallback
        // ignores null.
        return callbackMap != null ? callbackMap.remove(callback) : null;
    }
}
