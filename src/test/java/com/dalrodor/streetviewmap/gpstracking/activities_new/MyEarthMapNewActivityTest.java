/*
 * Runs the earth map screen under Robolectric and provides static helpers that other tests reuse.
 * Screens are usually opened through fromMainMenu, which runs the real main menu with location
 * granted. It returns the intent the menu's card sends, so the screen gets exactly what the menu
 * passes. Geocoding goes to GeocoderShadow, and venue and weather calls go to the local
 * replacement server started in setUp. waitUntil pumps the main looper while a Retrofit reply is
 * awaited. The tests cover a searched place on the map and labels, map styles, the venues bottom
 * sheet, back handling and the path with no network or no geocoding match.
 */
package com.dalrodor.streetviewmap.gpstracking.activities_new;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrodor.streetviewmap.gpstracking.GeocoderShadow;
import com.dalrodor.streetviewmap.gpstracking.LocalApis;
import com.dalrodor.streetviewmap.gpstracking.activity.CompassSubActivity;
import com.dalrodor.streetviewmap.gpstracking.activity.WeatherSubActivity;
import com.dalrodor.streetviewmap.gpstracking.pro.R;
import com.dalrodor.streetviewmap.gpstracking.utils.NearbyLocationState;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class MyEarthMapNewActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Starts the server only on the first call in the JVM; later calls return the same base
        // URL.
        LocalApis.start();
        GeocoderShadow.reset(); // its @Resetter is not run for a shadow named in robolectric.properties
        // NearbyLocationState is static. Setting the flag and an empty list makes each test fetch
        // venues anew; the sheet test checks that the flag turns false after a fetch.
        NearbyLocationState.Companion.setShouldGetNearbyData(true);
        NearbyLocationState.Companion.setListNearbyPlaces(new ArrayList<>());
    }

    @Test
    public void searchedPlaceIsShownMarkedAndHandedToWeatherAndCompass() throws Exception {
        GeocoderShadow.addPlace("Paris", 48.8566, 2.3522, "Paris, France", "Paris", "France");
        // Card 4 is the main menu card whose intent opens this screen; fromMainMenu asserts that
        // before returning it.
        MyEarthMapNewActivity screen = Robolectric.buildActivity(MyEarthMapNewActivity.class,
                fromMainMenu(4, MyEarthMapNewActivity.class)).setup().get();
        MapboxMap map = mapOf(screen);

        EditText search = screen.findViewById(R.id.locationTv);
        search.setText("Paris");
        // Sends the keyboard's Done action, which runs the place search for the typed text.
        search.onEditorAction(EditorInfo.IME_ACTION_DONE);

        assertEquals("Paris, France", text(screen, R.id.tvPlaceName));
        assertEquals("48.8566", text(screen, R.id.tvLatitudeValue));
        assertEquals("2.3522", text(screen, R.id.tvLongitudeValue));
        List<Marker> markers = map.getMarkers();
        // Exactly one marker means the search leaves a single marker on the map.
        assertEquals(1, markers.size());
        assertEquals("Paris, France", markers.get(0).getTitle());
        assertEquals(new LatLng(48.8566, 2.3522), markers.get(0).getPosition());
        assertEquals(new LatLng(48.8566, 2.3522), map.getCameraPosition().target);
        // After the search the camera must be centred on the place at zoom 8 exactly.
        assertEquals(8.0, map.getCameraPosition().zoom, 0);

        screen.findViewById(R.id.mapTypeBtn).performClick();
        PopupWindow mapTypes = shadowOf(app).getLatestPopupWindow();
        // The map-type button shows a popup; choosing satellite both sets the style and closes the
        // popup.
        mapTypes.getContentView().findViewById(R.id.satelliteMapBtn).performClick();
        assertEquals("mapbox://styles/mapbox/satellite-streets-v11", map.getStyle().getUri());
        assertFalse(mapTypes.isShowing());
        screen.findViewById(R.id.trafficBtn).performClick();
        // The traffic button sets a style directly, with no popup.
        assertEquals("mapbox://styles/mapbox/traffic-night-v2", map.getStyle().getUri());

        screen.findViewById(R.id.weatherBtn).performClick();
        Intent weather = shadowOf(app).getNextStartedActivity();
        assertEquals(WeatherSubActivity.class.getName(), weather.getComponent().getClassName());
        // The weather and compass intents carry the searched place's coordinates.
        assertEquals(48.8566, weather.getDoubleExtra("LATITUDE_FROM_LOCATION_TO_FORECAST", 0), 0);
        assertEquals(2.3522, weather.getDoubleExtra("LONGITUDE_FROM_LOCATION_TO_FORECAST", 0), 0);
        screen.findViewById(R.id.compassbtn).performClick();
        Intent compass = shadowOf(app).getNextStartedActivity();
        assertEquals(CompassSubActivity.class.getName(), compass.getComponent().getClassName());
        assertEquals(48.8566, compass.getDoubleExtra("LATITUDE_FROM_LOCATION_TO_COMPASS", 0), 0);
        assertEquals(2.3522, compass.getDoubleExtra("LONGITUDE_FROM_LOCATION_TO_COMPASS", 0), 0);
    }

    @Test
    public void sheetListsVenuesAroundTheStartPlaceAndBackClosesItBeforeLeaving() throws Exception {
        MyEarthMapNewActivity screen = Robolectric.buildActivity(MyEarthMapNewActivity.class,
                fromMainMenu(4, MyEarthMapNewActivity.class)).setup().get();
        RecyclerView grid = screen.findViewById(R.id.recyclerView);
        // Venues arrive asynchronously from the replacement server; the grid gets its adapter only
        // once the reply has been handled.
        waitUntil(() -> grid.getAdapter() != null);
        assertFalse(NearbyLocationState.Companion.getShouldGetNearbyData());
        // The first venue comes from the server's default venues file.
        assertEquals("Liberty Island Cafe", NearbyLocationState.Companion.getListNearbyPlaces().get(0).getName());

        BottomSheetBehavior<?> sheet = BottomSheetBehavior.from(screen.findViewById(R.id.bottomSheetLayout));
        screen.findViewById(R.id.sheetAnim).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, sheet.getState());
        assertEquals("Tap to swipe down.", text(screen, R.id.tvSheet));
        // The first venue's row is at position 1; position 0 holds another item.
        RecyclerView.ViewHolder first = grid.findViewHolderForAdapterPosition(1);
        assertEquals("Liberty Island Cafe", ((TextView) first.itemView.findViewById(R.id.textView)).getText().toString());

        // The first back only collapses the open sheet: the screen keeps running and starts
        // nothing.
        screen.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, sheet.getState());
        assertFalse(screen.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());

        // The second back starts the main menu and finishes this screen.
        screen.onBackPressed();
        assertEquals(MainLatestActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void unknownPlaceKeepsTheOriginAndNoNetworkMeansNoVenues() throws Exception {
        // With no active network info, the app acts as though there is no connection.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Built without the menu's intent, the screen shows the Statue of Liberty place, as the
        // marker and labels below show.
        ActivityController<MyEarthMapNewActivity> controller = Robolectric.buildActivity(MyEarthMapNewActivity.class).setup();
        MyEarthMapNewActivity screen = controller.get();
        assertEquals("Cannot Find Nearby Places", ShadowToast.getTextOfLatestToast());
        // The failed fetch leaves the flag true, so a later launch tries again.
        assertTrue(NearbyLocationState.Companion.getShouldGetNearbyData());
        assertEquals("Statue of Liberty", mapOf(screen).getMarkers().get(0).getTitle());
        // A second instance taken only through create() must still accept a traffic-button click
        // without throwing.
        Robolectric.buildActivity(MyEarthMapNewActivity.class).create().get().findViewById(R.id.trafficBtn).performClick();

        EditText search = screen.findViewById(R.id.locationTv);
        search.setText("Atlantis");
        search.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // GeocoderShadow has no place named "Atlantis" and returns an empty list; the screen shows
        // a toast and keeps the earlier place, labels and coordinates.
        assertEquals("Cannot find place!\nCheck your internet connection", ShadowToast.getTextOfLatestToast());
        assertEquals("Statue of Liberty", text(screen, R.id.tvPlaceName));
        assertEquals("40.6887541", text(screen, R.id.tvLatitudeValue));
        screen.findViewById(R.id.weatherBtn).performClick();
        Intent weather = shadowOf(app).getNextStartedActivity();
        assertEquals(40.6887541, weather.getDoubleExtra("LATITUDE_FROM_LOCATION_TO_FORECAST", 0), 0);
        assertEquals(-74.0437946, weather.getDoubleExtra("LONGITUDE_FROM_LOCATION_TO_FORECAST", 0), 0);
        assertMapViewDestroyed(controller);
    }

    /** Leaves the screen for good, checking that its map view is told so. */
    public static void assertMapViewDestroyed(ActivityController<? extends android.app.Activity> screen) throws Exception {
        // A one-element array, so the anonymous subclass below can record the call.
        boolean[] destroyed = {false};
        // getDeclaredField looks only at the screen's own class, so the field must be declared
        // there under the name "mapView", or NoSuchFieldException is thrown.
        Field mapView = screen.get().getClass().getDeclaredField("mapView");
        mapView.setAccessible(true);
        // The replacement view only records onDestroy, so the assert shows that the screen's own
        // destroy path calls onDestroy on whatever it holds in mapView.
        mapView.set(screen.get(), new MapView(screen.get(), null) {
            @Override
            public void onDestroy() {
                destroyed[0] = true;
            }
        });
        // Takes the screen through the lifecycle in order, from resumed to destroyed.
        screen.pause().stop().destroy();
        assertTrue(destroyed[0]);
    }

    /** The intent the main menu (location allowed) sends when its card is tapped; checks it opens the screen. */
    public static Intent fromMainMenu(int card, Class<?> screen) {
        // A null fix means no simulated location reaches the menu.
        return fromMainMenu(card, screen, null);
    }

    /** As above, with {@code fix}, if any, reaching the menu's location engine before the tap. */
    public static Intent fromMainMenu(int card, Class<?> screen, Location fix) {
        Application app = RuntimeEnvironment.getApplication();
        // Granting before the menu is built lets its startup permission check pass.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainLatestActivity menu = Robolectric.buildActivity(MainLatestActivity.class).setup().get();
        if (fix != null) {
            shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        }
        // Idling delivers the simulated fix and runs any work it posts before the card is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView cards = menu.findViewById(R.id.recyclerViewBtns);
        cards.findViewHolderForAdapterPosition(card).itemView.performClick();
        assertTrue(menu.isFinishing());
        // Reads the started intent from the menu's own shadow.
        Intent intent = shadowOf(menu).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    public static MapboxMap mapOf(android.app.Activity screen) {
        // getMapAsync may call back later; idling runs the callback. If the map never becomes
        // ready, this returns null.
        MapboxMap[] map = new MapboxMap[1];
        ((MapView) screen.findViewById(R.id.mapView)).getMapAsync(ready -> map[0] = ready);
        shadowOf(Looper.getMainLooper()).idle();
        return map[0];
    }

    public static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Lets the replacement server answer: up to 5 s, running what Retrofit posts to the main looper. */
    public static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // At most 250 passes of 20 ms each, or 5 s of real time. Each pass idles the main looper
        // so that the Retrofit callbacks posted there run. If the condition is still false at the
        // end, the final assert fails.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
