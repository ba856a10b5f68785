/*
 * Robolectric tests for the Street View detail screens: each builds an activity from an intent
 * carrying a place, clicks its Street View card and checks the intent that card fires at the
 * Google Maps app. One test goes from the webcam player into the satellite map screen and checks
 * the Mapbox style, marker and camera before making the same hand-off. setUp clears the static
 * interstitial ad and sets AdManager.shouldGiveFullAds before each test, because static fields
 * keep the values an earlier test left in the same JVM.
 */
package com.dalrodor.streetviewmap.gpstracking.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.dalrodor.streetviewmap.gpstracking.pro.R;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ads.core.helper.AdManager;
import ads.core.helper.InterstitialAdLoader;
import ads.core.model.StreetViewItem;
import ads.core.model.Webcam;

@RunWith(RobolectricTestRunner.class)
public class DetailedStreetViewNewActivityTest {

    /**
     * Robolectric's application, used as the context of every intent built here.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        InterstitialAdLoader.adMobInterstitialAd = null;
        AdManager.shouldGiveFullAds = true;
    }

    /**
     * Puts a StreetViewItem for 40.4180, -3.7143 under the extra key the detail screen reads;
     * assertStreetViewIntent expects these same coordinates back.
     */
    private Intent handOff(Class<?> screen) {
        return new Intent(app, screen).putExtra("STREET_VIEW_ITEM_TO_DETAIL_ACTIVITY_MAIN",
                new StreetViewItem(40.4180, -3.7143, "Madrid-royal-palace"));
    }

    /**
     * The expected URI reads 40.418 because that is how Java prints the double 40.4180; the
     * package check makes the intent go only to the Google Maps app.
     */
    private static void assertStreetViewIntent(Intent sent) {
        assertEquals(Intent.ACTION_VIEW, sent.getAction());
        assertEquals(Uri.parse("google.streetview:cbll=40.418,-3.7143"), sent.getData());
        assertEquals("com.google.android.apps.maps", sent.getPackage());
    }

    @Test
    public void streetViewButtonHandsThePlaceToGoogleMaps() {
        // setup() drives the activity through create, start, post-create, resume and visible, so
        // its views exist before the click.
        DetailedStreetViewNewActivity screen = Robolectric.buildActivity(DetailedStreetViewNewActivity.class,
                handOff(DetailedStreetViewNewActivity.class)).setup().get();

        screen.findViewById(R.id.cvStreetView).performClick();
        // getNextStartedActivity takes the most recent startActivity call off the shadow's queue,
        // or returns null if there was none.
        assertStreetViewIntent(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void webCamHandOffShowsThePlaceOnSatelliteMapAndHandsItToGoogleMaps() {
        // The webcam carries its coordinates as the strings "40.4180" and "-3.7143", the same
        // place handOff uses.
        Webcam cam = new Webcam("c1", "Madrid-royal-palace", "Spain", "Madrid", "40.4180", "-3.7143",
                "https://www.youtube.com/embed/abcdefghijk", "ES", "Europe");
        LiveWebCamDetailedActivity player = Robolectric.buildActivity(LiveWebCamDetailedActivity.class,
                new Intent(app, LiveWebCamDetailedActivity.class).putExtra("TO_DETAILED_WEBCAM_ACTIVITY", cam)).setup().get();
        player.findViewById(R.id.cvStreetView).performClick();
        Intent handOff = shadowOf(player).getNextStartedActivity();
        // The player's Street View card does not open Maps directly; it first opens the web-cam
        // map screen.
        assertEquals(DetailedStreetViewForWebCamsActivity.class.getName(), handOff.getComponent().getClassName());

        // The captured intent is reused unchanged, so the map screen gets exactly the extras the
        // player sent.
        DetailedStreetViewForWebCamsActivity screen = Robolectric.buildActivity(DetailedStreetViewForWebCamsActivity.class,
                handOff).setup().get();
        // A one-element array lets the lambda store the map, since a lambda can only capture
        // effectively final locals; the callback runs only once the looper is idled.
        MapboxMap[] map = new MapboxMap[1];
        ((MapView) screen.findViewById(R.id.mapView)).getMapAsync(m -> map[0] = m);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("mapbox://styles/mapbox/satellite-streets-v11", map[0].getStyle().getUri());
        assertEquals(new LatLng(40.4180, -3.7143), map[0].getMarkers().get(0).getPosition());
        assertEquals(new LatLng(40.4180, -3.7143), map[0].getCameraPosition().target);
        // A delta of 0.0 requires the zoom to be exactly 16.
        assertEquals(16.0, map[0].getCameraPosition().zoom, 0.0);

        screen.findViewById(R.id.cvStreetView).performClick();
        assertStreetViewIntent(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void withoutAPlaceStreetViewButtonDoesNothingAndBackCloses() {
        // No extras at all, so the screen has no place to hand off.
        DetailedStreetViewNewActivity screen = Robolectric.buildActivity(DetailedStreetViewNewActivity.class).setup().get();

        screen.findViewById(R.id.cvStreetView).performClick();
        // Null means the click started nothing.
        assertNull(shadowOf(screen).getNextStartedActivity());
        screen.findViewById(R.id.backBtn).performClick();
        assertTrue(screen.isFinishing());
    }
}
