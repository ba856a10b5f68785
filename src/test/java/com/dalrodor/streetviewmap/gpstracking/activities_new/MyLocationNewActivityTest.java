/*
 * Robolectric tests for the my-location screen. With a position set and a geocoder place
 * registered, the first test checks the address and coordinate labels, the single marker and
 * camera, the details dialog, the weather hand-off and the venue list in the drawer. The second
 * test runs without a position and then without a network, and checks the toasts and the
 * placeholder texts. Position and nearby cache live in static NearbyLocationState companion
 * fields, so setUp rewrites them before each test. Helpers imported from MyEarthMapNewActivityTest
 * build the main-menu intent, find the map, read texts and poll for async results.
 */
package com.dalrodor.streetviewmap.gpstracking.activities_new;

import static com.dalrodor.streetviewmap.gpstracking.activities_new.MyEarthMapNewActivityTest.assertMapViewDestroyed;
import static com.dalrodor.streetviewmap.gpstracking.activities_new.MyEarthMapNewActivityTest.fromMainMenu;
import static com.dalrodor.streetviewmap.gpstracking.activities_new.MyEarthMapNewActivityTest.mapOf;
import static com.dalrodor.streetviewmap.gpstracking.activities_new.MyEarthMapNewActivityTest.text;
import static com.dalrodor.streetviewmap.gpstracking.activities_new.MyEarthMapNewActivityTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrodor.streetviewmap.gpstracking.GeocoderShadow;
import com.dalrodor.streetviewmap.gpstracking.LocalApis;
import com.dalrodor.streetviewmap.gpstracking.activity.WeatherSubActivity;
import com.dalrodor.streetviewmap.gpstracking.pro.R;
import com.dalrodor.streetviewmap.gpstracking.utils.NearbyLocationState;
import com.google.android.material.navigation.NavigationView;
import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapboxMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import ads.core.dialog.LocationDetailsDialog;

@RunWith(RobolectricTestRunner.class)
public class MyLocationNewActivityTest {

    /**
     * Shared application whose shadow records each activity start that the screen requests.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        LocalApis.start();
        // Entries added by addPlace in one test would otherwise still be there in the next.
        GeocoderShadow.reset(); // its @Resetter is not run for a shadow named in robolectric.properties
        // The companion state is static and outlives a test, so it goes back to "fetch needed,
        // empty list, position 0,0". The second test relies on 0,0 as its no-position case.
        NearbyLocationState.Companion.setShouldGetNearbyData(true);
        NearbyLocationState.Companion.setListNearbyPlaces(new ArrayList<>());
        NearbyLocationState.Companion.setMyLat(0.0);
        NearbyLocationState.Companion.setMyLng(0.0);
    }

    @Test
    public void myPositionIsAddressedMarkedDetailedAndHandedToWeather() throws Exception {
        NearbyLocationState.Companion.setMyLat(51.5074);
        NearbyLocationState.Companion.setMyLng(-0.1278);
        GeocoderShadow.addPlace("Trafalgar Square", 51.5080, -0.1281, "Trafalgar Square, London WC2N 5DN, UK",
                "London", "United Kingdom");
        // setup() drives create, start, resume and visible, so the map loads and the screen's
        // timers are scheduled.
        ActivityController<MyLocationNewActivity> controller = Robolectric.buildActivity(MyLocationNewActivity.class, fromMainMenu(5, MyLocationNewActivity.class)).setup();
        MyLocationNewActivity screen = controller.get();

        // tvDetails holds the registered place's address line, not its name, while the labels show
        // the position exactly as it was set.
        assertEquals("Trafalgar Square, London WC2N 5DN, UK", text(screen, R.id.tvDetails));
        assertEquals("51.5074", text(screen, R.id.tvLatValue));
        assertEquals("-0.1278", text(screen, R.id.tvLngValue));
        MapboxMap map = mapOf(screen);
        // Marked as soon as the map is ready, with no wait for the one-second timer.
        List<Marker> markers = map.getMarkers();
        assertEquals(1, markers.size());
        // The title is city and country joined by ", ", but the marker and camera sit on my
        // position (51.5074, -0.1278), not on the registered place's 51.5080, -0.1281.
        assertEquals("London, United Kingdom", markers.get(0).getTitle());
        assertEquals(new LatLng(51.5074, -0.1278), markers.get(0).getPosition());
        assertEquals(new LatLng(51.5074, -0.1278), map.getCameraPosition().target);

        // The dialog's fields repeat the screen's position and address and add city and country
        // from the same lookup.
        screen.findViewById(R.id.pdfBtn).performClick();
        Dialog details = ShadowDialog.getLatestDialog();
        assertTrue(details instanceof LocationDetailsDialog);
        assertTrue(details.isShowing());
        assertEquals("51.5074", ((TextView) details.findViewById(R.id.tvLatValue)).getText().toString());
        assertEquals("-0.1278", ((TextView) details.findViewById(R.id.tvLngValue)).getText().toString());
        assertEquals("Trafalgar Square, London WC2N 5DN, UK",
                ((TextView) details.findViewById(R.id.tvAddressValue)).getText().toString());
        assertEquals("London", ((TextView) details.findViewById(R.id.tvCity)).getText().toString());
        assertEquals("United Kingdom", ((TextView) details.findViewById(R.id.tvCountry)).getText().toString());
        details.findViewById(R.id.cvDismiss).performClick();
        assertTrue(!details.isShowing());

        screen.findViewById(R.id.weatherBtn).performClick();
        // getNextStartedActivity removes the intent it returns, so each call reads a different
        // start.
        Intent weather = shadowOf(app).getNextStartedActivity();
        assertEquals(WeatherSubActivity.class.getName(), weather.getComponent().getClassName());
        // A delta of 0 requires the exact coordinates to be passed on.
        assertEquals(51.5074, weather.getDoubleExtra("LATITUDE_FROM_LOCATION_TO_FORECAST", 0), 0);
        assertEquals(-0.1278, weather.getDoubleExtra("LONGITUDE_FROM_LOCATION_TO_FORECAST", 0), 0);

        NavigationView drawer = screen.findViewById(R.id.navigationView);
        RecyclerView venues = drawer.getHeaderView(0).findViewById(R.id.recyclerView);
        // Venues load asynchronously, so this polls until the header list gets its adapter.
        waitUntil(() -> venues.getAdapter() != null);
        screen.findViewById(R.id.drawerBtn).performClick();
        // One second of main-looper time lets the drawer open and lay out its rows so view holders
        // exist.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("British Museum", ((TextView) venues.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.textView)).getText().toString());
        assertEquals(5, venues.getAdapter().getItemCount());
        assertMapViewDestroyed(controller);
    }

    @Test
    public void withoutPositionOrNetworkTheScreenSaysSoAndKeepsItsPlaceholders() {
        // Traffic tapped before the map is ready changes nothing.
        MyLocationNewActivity early = Robolectric.buildActivity(MyLocationNewActivity.class).create().get();
        // The activity is only created, so its map is not ready yet. The tap leaves the dark style
        // URI and traffic flag unchanged.
        early.findViewById(R.id.trafficBtn).performClick();
        assertEquals("mapbox://styles/mapbox/dark-v10", mapOf(early).getStyle().getUri());
        assertFalse(early.isTrafficEnabled());
        // A full setup with position 0,0 from setUp finds no nearby places and keeps the address
        // placeholder.
        MyLocationNewActivity screen = Robolectric.buildActivity(MyLocationNewActivity.class).setup().get();
        assertEquals("Cannot Find Nearby Places", ShadowToast.getTextOfLatestToast());
        assertEquals("Current Address", text(screen, R.id.tvDetails));
        MapboxMap map = mapOf(screen);
        // Idling past the one-second timer shows that the timer adds no marker without a position
        // either.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(map.getMarkers().isEmpty());
        screen.findViewById(R.id.weatherBtn).performClick();
        assertEquals("Cannot get Your Location.", ShadowToast.getTextOfLatestToast());
        // Null means the weather tap started nothing.
        assertNull(shadowOf(app).getNextStartedActivity());
        screen.findViewById(R.id.pdfBtn).performClick();
        Dialog details = ShadowDialog.getLatestDialog();
        assertEquals("Current Location", ((TextView) details.findViewById(R.id.tvCity)).getText().toString());
        assertEquals("Current Country", ((TextView) details.findViewById(R.id.tvCountry)).getText().toString());

        NearbyLocationState.Companion.setMyLat(51.5074);
        NearbyLocationState.Companion.setMyLng(-0.1278);
        // The position is now valid, and clearing the active network leaves it as the only reason
        // the fetch fails.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Clears earlier toasts so the next assertion can only see a toast from the offline
        // screen.
        ShadowToast.reset();
        MyLocationNewActivity offline = Robolectric.buildActivity(MyLocationNewActivity.class).setup().get();
        assertEquals("Cannot Find Nearby Places", ShadowToast.getTextOfLatestToast());
        // The flag stays true after the failure, so the next visit tries to fetch again.
        assertTrue(NearbyLocationState.Companion.getShouldGetNearbyData());
        offline.findViewById(R.id.weatherBtn).performClick();
        assertEquals("Cannot get Your Location.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
