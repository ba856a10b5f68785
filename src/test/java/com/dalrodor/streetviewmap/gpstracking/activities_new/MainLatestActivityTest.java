/*
 * Runs the main menu activity under Robolectric. One test checks that each of its six cards starts
 * its own feature screen and finishes the menu. The same test checks that the ivRemoveAds view
 * opens settings and that back opens the exit screen. The other test feeds simulated location
 * fixes and checks when they reach the shared NearbyLocationState: only after the permission is
 * granted and only while the activity is started. reset puts static ad and location values back
 * before each test, because those values outlive a single test.
 */
package com.dalrodor.streetviewmap.gpstracking.activities_new;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrodor.streetviewmap.gpstracking.GeocoderShadow;
import com.dalrodor.streetviewmap.gpstracking.activity.ExitActivity;
import com.dalrodor.streetviewmap.gpstracking.pro.R;
import com.dalrodor.streetviewmap.gpstracking.utils.NearbyLocationState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import ads.core.ViewIds;
import ads.core.helper.AdManager;
import ads.core.helper.InterstitialAdLoader;


@RunWith(RobolectricTestRunner.class)
public class MainLatestActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void reset() {
        // Fixes the static ad state so that every test starts from the same ad setup, whatever
        // earlier tests in the JVM left behind.
        InterstitialAdLoader.adMobInterstitialAd = null;
        AdManager.shouldGiveFullAds = true;
        // Zero coordinates mark "no fix yet"; the location test's first check relies on latitude
        // still being 0.
        NearbyLocationState.Companion.setMyLat(0);
        NearbyLocationState.Companion.setMyLng(0);
        NearbyLocationState.Companion.setMyAddress("My Location");
    }

    // Consent's Done opens the menu with this intent.
    private MainLatestActivity openMenu() {
        return Robolectric.buildActivity(MainLatestActivity.class, new Intent(app, MainLatestActivity.class))
                .setup().get();
    }

    @Test
    public void cardsOpenTheSixFeaturesCrownOpensSettingsBackOpensExit() {
        Class<?>[] screens = {StreetViewNewLandingActivity.class, NavigationNewLandingActivity.class,
                NearbyPlacesNewActivity.class, WebCamNewLandingActivity.class, MyEarthMapNewActivity.class,
                MyLocationNewActivity.class};
        // Each card gets a fresh menu, because a card click finishes the menu it was clicked in.
        for (int card = 0; card < screens.length; card++) {
            MainLatestActivity menu = openMenu();
            RecyclerView cards = menu.findViewById(R.id.recyclerViewBtns);
            assertEquals(6, cards.getAdapter().getItemCount());
            // Scrolling and then idling lets the RecyclerView lay out and bind the holder for this
            // card before it is looked up.
            cards.scrollToPosition(card);
            shadowOf(Looper.getMainLooper()).idle();
            cards.findViewHolderForAdapterPosition(card).itemView.performClick();
            assertEquals(screens[card].getName(),
                    shadowOf(app).getNextStartedActivity().getComponent().getClassName());
            assertTrue(menu.isFinishing());
        }

        MainLatestActivity menu = openMenu();
        menu.findViewById(ViewIds.ivRemoveAds).performClick();
        assertEquals(SettingsActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        menu.onBackPressed();
        assertEquals(ExitActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void locationFixesReachMyPositionOnlyWithPermissionAndWhileShown() {
        // The reverse lookup returns the nearest stored place, so a fix at exactly these
        // coordinates resolves to this address line.
        GeocoderShadow.addPlace("Eiffel Tower", 48.8584, 2.2945, "Champ de Mars, 75007 Paris", "Paris", "France");
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);

        ActivityController<MainLatestActivity> controller =
                Robolectric.buildActivity(MainLatestActivity.class, new Intent(app, MainLatestActivity.class)).setup();
        // setup() alone makes the menu ask for fine location before anything has been granted.
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION,
                shadowOf(controller.get()).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(locationManager).simulateLocation(fix(48.8584, 2.2945));
        shadowOf(Looper.getMainLooper()).idle();
        // The fix came before the permission was granted, so it is ignored and the latitude stays
        // at reset's 0.
        assertEquals(0, NearbyLocationState.Companion.getMyLat(), 0);

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Grants the permission first, then calls the result callback directly, as the system
        // would after the permission dialog.
        controller.get().onRequestPermissionsResult(1, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(locationManager).simulateLocation(fix(48.8584, 2.2945));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(48.8584, NearbyLocationState.Companion.getMyLat(), 1e-9);
        assertEquals(2.2945, NearbyLocationState.Companion.getMyLng(), 1e-9);
        assertEquals("Champ de Mars, 75007 Paris", NearbyLocationState.Companion.getMyAddress());

        // After pause and stop, a fix at other coordinates must leave the stored position
        // unchanged. This shows that updates stop while the menu is not shown.
        controller.pause().stop();
        shadowOf(locationManager).simulateLocation(fix(51.5, -0.12));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(48.8584, NearbyLocationState.Companion.getMyLat(), 1e-9);
    }

    /**
     * Builds a GPS-provider fix stamped with the current time.
     */
    static Location fix(double lat, double lng) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setTime(System.currentTimeMillis());
        return location;
    }
}
