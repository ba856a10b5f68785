/*
 * One Robolectric test follows a nearby venue from the My Location drawer to its detail screen.
 * setUp starts LocalApis, installs OfflineThumbnails, resets GeocoderShadow and seeds
 * NearbyLocationState's companion statics with an empty list, fetching turned on and the position
 * 48.8566, 2.3522. The test opens My Location the way the main menu does, waits for the venue
 * list, opens the drawer and taps row 1. It then checks the detail screen's name, category,
 * address, distance and weather, and the intents its navigation and Street View cards start.
 * fromMainMenu, text and waitUntil are shared helpers from MyEarthMapNewActivityTest.
 */
package com.dalrodor.streetviewmap.gpstracking.activity;

import static com.dalrodor.streetviewmap.gpstracking.activities_new.MyEarthMapNewActivityTest.fromMainMenu;
import static com.dalrodor.streetviewmap.gpstracking.activities_new.MyEarthMapNewActivityTest.text;
import static com.dalrodor.streetviewmap.gpstracking.activities_new.MyEarthMapNewActivityTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrodor.streetviewmap.gpstracking.GeocoderShadow;
import com.dalrodor.streetviewmap.gpstracking.LocalApis;
import com.dalrodor.streetviewmap.gpstracking.OfflineThumbnails;
import com.dalrodor.streetviewmap.gpstracking.activities_new.MyLocationNewActivity;
import com.dalrodor.streetviewmap.gpstracking.pro.R;
import com.dalrodor.streetviewmap.gpstracking.utils.NearbyLocationState;
import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import ads.core.model.RouteCoordinates;

@RunWith(RobolectricTestRunner.class)
public class NearbyDetailedActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        LocalApis.start();
        OfflineThumbnails.install();
        GeocoderShadow.reset(); // its @Resetter is not run for a shadow named in robolectric.properties
        // These companion statics keep their values across tests in one JVM, so each one is set
        // here.
        NearbyLocationState.Companion.setShouldGetNearbyData(true);
        NearbyLocationState.Companion.setListNearbyPlaces(new ArrayList<>());
        // This position becomes the navigation origin checked at the end.
        NearbyLocationState.Companion.setMyLat(48.8566);
        NearbyLocationState.Companion.setMyLng(2.3522);
    }

    @Test
    public void tappedVenueShowsItsDetailsAndWeatherAndNavigatesOrOpensStreetView() throws Exception {
        MyLocationNewActivity myLocation = Robolectric.buildActivity(MyLocationNewActivity.class, fromMainMenu(5, MyLocationNewActivity.class)).setup().get();
        RecyclerView venues = ((NavigationView) myLocation.findViewById(R.id.navigationView)).getHeaderView(0)
                .findViewById(R.id.recyclerView);
        // The adapter is not yet set when setup() returns, so the test waits for it before
        // touching rows.
        waitUntil(() -> venues.getAdapter() != null);
        myLocation.findViewById(R.id.drawerBtn).performClick();
        // Advances the main looper clock by one second so the drawer's delayed work runs before a
        // row is clicked.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        venues.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(NearbyDetailedActivity.class.getName(), open.getComponent().getClassName());

        NearbyDetailedActivity screen = Robolectric.buildActivity(NearbyDetailedActivity.class, open).setup().get();
        assertEquals("Louvre Museum", text(screen, R.id.tvName));
        assertEquals("Art Museum", text(screen, R.id.tvCategory));
        assertEquals("Rue de Rivoli, Paris, France", text(screen, R.id.tvAddressValue));
        // The seeded position and the venue at 48.8606, 2.3376 are about 445 m apart north-south
        // and 1070 m east-west, about 1157 m in all.
        assertEquals("1157 m", text(screen, R.id.tvDistance));

        // The loader is gone once the weather is shown, so the fields below are filled.
        waitUntil(() -> screen.findViewById(R.id.weatherLoader).getVisibility() == View.GONE);
        // Any of four descriptions is accepted, so the check does not depend on one exact weather
        // reply.
        assertTrue(Arrays.asList("clear sky", "few clouds", "scattered clouds", "overcast clouds")
                .contains(text(screen, R.id.tvWeather)));
        String kelvin = text(screen, R.id.tvTempKelvin);
        // The Kelvin text must have exactly two decimals followed by "° K".
        assertTrue(kelvin, kelvin.matches("\\d+\\.\\d\\d° K"));
        double tempKelvin = Double.parseDouble(kelvin.substring(0, kelvin.indexOf('°')));
        // Celsius is Kelvin minus 273.15 in the same format; for example 288.15° K must show as
        // 15.00° C. The default locale sets the decimal separator.
        assertEquals(String.format(Locale.getDefault(), "%.2f° C", tempKelvin - 273.15), text(screen, R.id.tvWeatherTemp));
        assertTrue(text(screen, R.id.tvWindSpeed).matches("\\d+(\\.\\d+)? m/s"));

        screen.findViewById(R.id.cvNavigate).performClick();
        Intent navigation = shadowOf(app).getNextStartedActivity();
        assertEquals(MyAppNavigationActivity.class.getName(), navigation.getComponent().getClassName());
        // Origin is the seeded position; destination is the venue.
        RouteCoordinates route = navigation.getParcelableExtra("NAVIGATIONNEW");
        assertEquals(48.8566, route.getOriginLat(), 0);
        assertEquals(2.3522, route.getOriginLng(), 0);
        assertEquals(48.8606, route.getDestLat(), 0);
        assertEquals(2.3376, route.getDestLng(), 0);

        screen.findViewById(R.id.cvStreetView).performClick();
        Intent streetView = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, streetView.getAction());
        // Street View opens at the venue's own coordinates, not the user's.
        assertEquals("google.streetview:cbll=48.8606,2.3376", streetView.getDataString());
        assertEquals("com.google.android.apps.maps", streetView.getPackage());
    }
}
