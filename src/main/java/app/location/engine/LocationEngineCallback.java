package app.location.engine;

/**
 * Receives the result of a location request.
 */
public interface LocationEngineCallback<T> {

    void onSuccess(T result);

    void onFailure(Exception exception);
}
