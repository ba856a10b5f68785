package app.location.engine;

import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.location.LocationResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds the resulting updated locations.
 */
public final class LocationEngineResult {

    private final List<Location> locations;

    /**
     * Stores an unmodifiable view, so callers cannot change the list through this result.
     */
    private LocationEngineResult(List<Location> locations) {
        this.locations = Collections.unmodifiableList(locations);
    }

    /**
     * Creates the result instance with only one location.
     *
     * @param location the updated location
     * @return a result which only contains this unique location
     */
    public static LocationEngineResult ofLocation(Location location) {
        List<Location> locations = new ArrayList<>();
        // A null location gives an empty result rather than null.
        if (location != null) {
            locations.add(location);
        }
        return new LocationEngineResult(locations);
    }

    /**
     * Creates the result instance with several locations.
     *
     * @param locations list of updated locations for the result to hold
     * @return a result which contains the given locations
     */
    public static LocationEngineResult ofLocations(List<Location> locations) {
        if (locations != null) {
            // Copies before filtering, so the caller's list is left untouched. All null entries
            // are removed, e.g. [a, null, b, null] becomes [a, b].
            List<Location> filteredLocations = new ArrayList<>(locations);
            filteredLocations.removeAll(Collections.singleton(null));
            return new LocationEngineResult(filteredLocations);
        }
        // A null list also gives an empty result, never null.
        return new LocationEngineResult(Collections.<Location>emptyList());
    }

    /**
     * Creates the result instance from the location extra of given intent.
     *
     * @param intent an intent with a possible location extra
     * @return a result which contains the location from that intent, null if the extra is missing
     */
    private static LocationEngineResult fromLocationIntent(Intent intent) {
        if (!hasLocationExtra(intent)) {
            return null;
        }
        // The extra is present but may still hold null, which gives an empty result.
        Location location = intent.getExtras().getParcelable(LocationManager.KEY_LOCATION_CHANGED);
        return ofLocation(location);
    }

    /**
     * Creates the result instance from the {@link LocationResult} held by a given intent.
     *
     * @param intent an intent with a possible location result
     * @return a result which contains the locations from that intent, null if there is none
     */
    private static LocationEngineResult fromResultIntent(Intent intent) {
        LocationResult result = LocationResult.extractResult(intent);
        return result != null ? LocationEngineResult.ofLocations(result.getLocations()) : null;
    }

    /**
     * Extracts the updated location from a successful intent, if one exists. Otherwise, {@code null} is returned.
     * <p>
     * This updated location is only returned if {@link LocationManager#KEY_LOCATION_CHANGED} or
     * {@link com.google.android.gms.location.LocationResult} is present as a key
     * in the intents extras.
     * </p>
     *
     * @param intent an intent with a possible updated location
     * @return the available updated location, null otherwise
     */
    public static LocationEngineResult extractFrom(Intent intent) {
        LocationEngineResult result = null;
        // The class check runs first, so the Play services type is only touched when that library
        // is present.
        if (Utils.isOnClasspath("com.google.android.gms.location.LocationResult")) {
            result = fromResultIntent(intent);
        }
        // A Play services result wins. The platform KEY_LOCATION_CHANGED extra is tried only when
        // there is none, and null comes back when neither exists.
        return result != null ? result : fromLocationIntent(intent);
    }

    private static boolean hasLocationExtra(Intent intent) {
        return intent != null && intent.hasExtra(LocationManager.KEY_LOCATION_CHANGED);
    }

    /**
     * First location available within the result.
     *
     * @return the first location, null in case that locations are empty
     */
    public Location getLastLocation() {
        // Returns element 0, or null when the list is empty.
        return locations.isEmpty() ? null : locations.get(0);
    }

    /**
     * Location list available within the results.
     *
     * @return the updated locations
     */
    public List<Location> getLocations() {
        return Collections.unmodifiableList(locations);
    }
}
