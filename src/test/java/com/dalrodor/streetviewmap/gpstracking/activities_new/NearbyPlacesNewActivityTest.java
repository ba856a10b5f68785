/*
 * Tests for the nearby-places screen. Starting from a Paris position set in setUp, the first test
 * picks a venue and follows it into the drawer header, the single map marker, the clipboard, the
 * share chooser, the navigation route and the weather hand-off. Other tests check that fetched
 * venues are cached in NearbyLocationState for the next visit, that a 0,0 position fetches
 * nothing, and that fixes written by the main menu drive the fetch. withVenues and header keep the
 * start-and-wait and drawer-header lookups in one place.
 */
package com.dalrodor.streetviewmap.gpstracking.activities_new;

import static com.dalrodor.streetviewmap.gpstracking.activities_new.MyEarthMapNewActivityTest.assertMapViewDestroyed;
import static com.dalrodor.streetviewmap.gpstracking.activities_new.MyEarthMapNewActivityTest.fromMainMenu;
import static com.dalrodor.streetviewmap.gpstracking.activities_new.MyEarthMapNewActivityTest.mapOf;
import static com.dalrodor.streetviewmap.gpstracking.activities_new.MyEarthMapNewActivityTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrodor.streetviewmap.gpstracking.GeocoderShadow;
import com.dalrodor.streetviewmap.gpstracking.LocalApis;
import com.dalrodor.streetviewmap.gpstracking.activity.MyAppNavigationActivity;
import com.dalrodor.streetviewmap.gpstracking.activity.WeatherSubActivity;
import com.dalrodor.streetviewmap.gpstracking.pro.R;
import com.dalrodor.streetviewmap.gpstracking.utils.NearbyLocationState;
import com.google.android.material.navigation.NavigationView;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapboxMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import ads.core.model.RouteCoordinates;

@RunWith(RobolectricTestRunner.class)
public class NearbyPlacesNewActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        LocalApis.start();
        GeocoderShadow.reset(); // its @Resetter is not run for a shadow named in robolectric.properties
        NearbyLocationState.Companion.setShouldGetNearbyData(true);
        NearbyLocationState.Companion.setListNearbyPlaces(new ArrayList<>());
        NearbyLocationState.Companion.setMyLat(48.8566);
        NearbyLocationState.Companion.setMyLng(2.3522);
    }

    @Test
    public void pickedVenueIsShownAndCopiedSharedNavigatedAndHandedToWeather() throws Exception {
        // The registered coordinates match the venue at position 3, so its address line can fill
        // the header once it is picked.
        GeocoderShadow.addPlace("Luxembourg", 48.8462, 2.3372, "Rue de Medicis, 75006 Paris, France", "Paris", "France");
        NearbyPlacesNewActivity screen = Robolectric.buildActivity(NearbyPlacesNewActivity.class, fromMainMenu(2, NearbyPlacesNewActivity.class)).setup().get();
        MapboxMap map = mapOf(screen);
        RecyclerView venues = screen.findViewById(R.id.recyclerView);
        waitUntil(() -> venues.getAdapter() != null);
        // Before any pick, the header shows the first venue.
        assertEquals("Louvre Museum", text(header(screen), R.id.tvPlaceName));
        venues.scrollToPosition(3);
        // Scrolling alone does not lay out row 3. The 100 ms idle runs the layout so that its view
        // holder exists.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        venues.findViewHolderForAdapterPosition(3).itemView.performClick();
        assertEquals("Jardin du Luxembourg", text(header(screen), R.id.tvPlaceName));
        assertEquals("Rue de Medicis, 75006 Paris, France", text(header(screen), R.id.tvPlaceDetails));
        assertEquals("48.8462", text(header(screen), R.id.tvLatValue));
        assertEquals("2.3372", text(header(screen), R.id.tvLngValue));
        // The pick replaces any earlier marker, which leaves one marker, and moves the camera onto
        // the venue.
        assertEquals(1, map.getMarkers().size());
        assertEquals("Jardin du Luxembourg", map.getMarkers().get(0).getTitle());
        assertEquals(new LatLng(48.8462, 2.3372), map.getCameraPosition().target);

        header(screen).findViewById(R.id.cvCopy).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text is the name, then the coordinates as "lat , lng", then a link built from
        // the same pair.
        assertEquals("Jardin du Luxembourg.\n Coordinates are: 48.8462 , 2.3372.\n"
                        + " Link: https://maps.google.com/?q=@48.8462,2.3372",
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Details copied to clipboard!", ShadowToast.getTextOfLatestToast());

        header(screen).findViewById(R.id.cvShare).performClick();
        // The share intent is wrapped in a chooser, and its subject is the venue name while its
        // text is the link alone.
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Jardin du Luxembourg", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("https://maps.google.com/?q=@48.8462,2.3372", share.getStringExtra(Intent.EXTRA_TEXT));

        screen.findViewById(R.id.cvNavigate).performClick();
        // The navigation start is delayed, so 300 ms of looper time passes before reading it.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        Intent navigation = shadowOf(app).getNextStartedActivity();
        assertEquals(MyAppNavigationActivity.class.getName(), navigation.getComponent().getClassName());
        RouteCoordinates route = navigation.getParcelableExtra("NAVIGATIONNEW");
        // Origin is my position from setUp, and destination is the picked venue.
        assertEquals(48.8566, route.getOriginLat(), 0);
        assertEquals(2.3522, route.getOriginLng(), 0);
        assertEquals(48.8462, route.getDestLat(), 0);
        assertEquals(2.3372, route.getDestLng(), 0);

        screen.findViewById(R.id.weatherBtn).performClick();
        Intent weather = shadowOf(app).getNextStartedActivity();
        assertEquals(WeatherSubActivity.class.getName(), weather.getComponent().getClassName());
        // Unlike the my-location screen, weather here gets the picked venue's coordinates, not my
        // position.
        assertEquals(48.8462, weather.getDoubleExtra("LATITUDE_FROM_LOCATION_TO_FORECAST", 0), 0);
        assertEquals(2.3372, weather.getDoubleExtra("LONGITUDE_FROM_LOCATION_TO_FORECAST", 0), 0);
    }

    @Test
    public void fetchedVenuesAreKeptForTheNextVisitWithABlankRowFirstAndAnAdAfterSix() throws Exception {
        NearbyLocationState.Companion.setMyLat(40.6887541);
        NearbyLocationState.Companion.setMyLng(-74.0437946);
        NearbyPlacesNewActivity first = Robolectric.buildActivity(NearbyPlacesNewActivity.class).setup().get();
        RecyclerView venues = first.findViewById(R.id.recyclerView);
        waitUntil(() -> venues.getAdapter() != null);
        assertFalse(NearbyLocationState.Companion.getShouldGetNearbyData());
        // A successful fetch caches six venues and clears the flag, so a later visit skips
        // fetching.
        assertEquals(6, NearbyLocationState.Companion.getListNearbyPlaces().size());
        assertEquals(View.GONE, first.findViewById(R.id.progressBar).getVisibility());
        // There are 8 rows for 6 venues: type 2 is the blank row at 0, positions 1 to 5 are
        // venues, type 1 is the ad at 6, and position 7 of type 0 is the sixth venue.
        assertEquals(8, venues.getAdapter().getItemCount());
        assertEquals(2, venues.getAdapter().getItemViewType(0));
        assertEquals(1, venues.getAdapter().getItemViewType(6));
        assertEquals(0, venues.getAdapter().getItemViewType(7));
        ShadowLooper.idleMainLooper();
        RecyclerView.ViewHolder firstVenue = venues.findViewHolderForAdapterPosition(1);
        // The first venue's left edge lies inside the list's width, so the row is laid out on
        // screen and not pushed aside.
        assertTrue(firstVenue != null && firstVenue.itemView.getLeft() < venues.getWidth());

        NearbyPlacesNewActivity again = Robolectric.buildActivity(NearbyPlacesNewActivity.class).setup().get();
        RecyclerView cached = again.findViewById(R.id.recyclerView);
        // No waitUntil is needed here because the cached list fills the adapter during setup.
        assertEquals(8, cached.getAdapter().getItemCount());
        // After 500 ms the header is filled from the cached venues.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals("Liberty Island Cafe", text(header(again), R.id.tvPlaceName));
    }

    @Test
    public void withoutPositionNothingIsFetchedAndWeatherNeedsAPickedPlace() throws Exception {
        NearbyLocationState.Companion.setMyLat(0.0);
        NearbyLocationState.Companion.setMyLng(0.0);
        // Only created, so the map is not ready. The traffic tap must not throw.
        Robolectric.buildActivity(NearbyPlacesNewActivity.class).create().get().findViewById(R.id.trafficBtn).performClick();
        ActivityController<NearbyPlacesNewActivity> controller = Robolectric.buildActivity(NearbyPlacesNewActivity.class).setup();
        NearbyPlacesNewActivity screen = controller.get();
        assertEquals("Cannot Find Nearby Places", ShadowToast.getTextOfLatestToast());
        // No adapter is set when nothing was fetched, and the flag stays true for the next visit.
        assertNull(((RecyclerView) screen.findViewById(R.id.recyclerView)).getAdapter());
        assertTrue(NearbyLocationState.Companion.getShouldGetNearbyData());
        screen.findViewById(R.id.weatherBtn).performClick();
        assertEquals("Cannot get Your Location.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertMapViewDestroyed(controller);
    }

    @Test
    public void eachFixTheMainMenuWritesFetchesTheVenuesAroundIt() throws Exception {
        // The venues follow each fix the intent carries: the first yields "Louvre Museum" and the
        // second "British Museum".
        NearbyPlacesNewActivity paris = withVenues(fromMainMenu(2, NearbyPlacesNewActivity.class,
                MainLatestActivityTest.fix(48.858, 2.34)));
        assertEquals("Louvre Museum", text(header(paris), R.id.tvPlaceName));
        // Back starts the main menu.
        paris.onBackPressed();
        assertEquals(MainLatestActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        NearbyPlacesNewActivity london = withVenues(fromMainMenu(2, NearbyPlacesNewActivity.class,
                MainLatestActivityTest.fix(51.515, -0.125)));
        assertEquals("British Museum", text(header(london), R.id.tvPlaceName));
    }

    /** Starts the screen with {@code intent} and waits until its venue list is filled. */
    private static NearbyPlacesNewActivity withVenues(Intent intent) throws Exception {
        NearbyPlacesNewActivity screen = Robolectric.buildActivity(NearbyPlacesNewActivity.class, intent).setup().get();
        RecyclerView venues = screen.findViewById(R.id.recyclerView);
        waitUntil(() -> venues.getAdapter() != null);
        return screen;
    }

    /** The drawer's header, which holds the picked place's views and the copy and share cards. */
    private static View header(Activity screen) {
        return ((NavigationView) screen.findViewById(R.id.navigationView)).getHeaderView(0);
    }

    /**
     * Takes any parent view, so it reads views inside the drawer header as well as the screen.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
