package com.dalrodor.streetviewmap.gpstracking;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Test geocoder (robolectric.properties installs it for every test): Robolectric's own shadow
 * answers only reverse lookups, per instance, and the app makes its own Geocoder instances. A test
 * adds places with {@link #addPlace}; a name lookup finds places by name or address line, a reverse lookup the one
 * nearest to the point.
 */
@Implements(Geocoder.class)
public class GeocoderShadow {
    private static final Map<String, Address> PLACES = new HashMap<>();

    /** Adds a place that name lookups find under {@code name} or its address line, and reverse lookups near its point. */
    public static Address addPlace(String name, double latitude, double longitude, String addressLine,
                                   String locality, String countryName) {
        Address address = new Address(Locale.US);
        address.setFeatureName(name);
        address.setLatitude(latitude);
        address.setLongitude(longitude);
        address.setAddressLine(0, addressLine);
        address.setLocality(locality);
        address.setCountryName(countryName);
        PLACES.put(name.toLowerCase(Locale.US), address);
        PLACES.put(addressLine.toLowerCase(Locale.US), address);
        return address;
    }

    @Resetter
    public static void reset() {
        PLACES.clear();
    }

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected List<Address> getFromLocationName(String locationName, int maxResults) {
        List<Address> found = new ArrayList<>();
        Address address = PLACES.get(locationName.trim().toLowerCase(Locale.US));
        if (address != null && maxResults > 0) {
            found.add(address);
        }
        return found;
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        List<Address> found = new ArrayList<>();
        Address nearest = null;
        for (Address address : PLACES.values()) {
            if (nearest == null || distance(address, latitude, longitude) < distance(nearest, latitude, longitude)) {
                nearest = address;
            }
        }
        if (nearest != null && maxResults > 0) {
            found.add(nearest);
        }
        return found;
    }

    private static double distance(Address address, double latitude, double longitude) {
        return Math.hypot(address.getLatitude() - latitude, address.getLongitude() - longitude);
    }
}
