package app.location.engine;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

/**
 * Provide a {@link LocationEngine} object according to Google Play services availability.
 */
public final class LocationEngineProvider {

    /**
     * @param context for initialization
     * @return the instance need, dependent on Google Play services availability
     */
    public static LocationEngine getEngine(Context context) {
        // Play services is used only if the location API class is on the classpath and, when the
        // availability class is also present, its check reports SUCCESS. Otherwise
        // FallbackLocationEngine is created.
        Utils.checkNotNull(context, "context == null");
        boolean googlePlayServicesAvailable = Utils.isOnClasspath("com.google.android.gms.location.LocationServices");

        if (Utils.isOnClasspath("com.google.android.gms.common.GoogleApiAvailability")) {
            googlePlayServicesAvailable &= GoogleApiAvailability
                    .getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
        }
        return createEngine(context, googlePlayServicesAvailable);
    }

    /**
     * @param context        for initialization
     * @param playAvailable parameter that indicates if play services available or not
     * @return the instance needed for the application
     */
    @Deprecated
    public static LocationEngine getEngineDeprecated(Context context, boolean playAvailable) {
        return getEngine(context);
    }

    private static LocationEngine createEngine(Context context, boolean playAvailable) {
        // The application context keeps the engine from holding a shorter-lived context such as an
        // Activity.
        LocationEngineImpl<?> engine = playAvailable
                ? new FusedLocationEngine(context.getApplicationContext())
                : new FallbackLocationEngine(context.getApplicationContext());
        return new LocationEngineProxy(engine);
    }
}
