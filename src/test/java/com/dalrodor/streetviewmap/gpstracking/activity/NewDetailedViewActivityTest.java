/*
 * Robolectric tests for the place detail screen, which receives a Place under
 * STREET_VIEW_ITEM_TO_DETAIL_ACTIVITY_MAIN. The main test checks the title and the two tabs: a
 * "360 View" image page and a "3D View" page with a dark Mapbox map showing one titled marker and
 * a tilted camera. It then checks the Wikipedia dialog, which loads the page for the place name
 * and can pass it to the full-screen WikiViewFomDialogActivity. Other tests cover the dialog with
 * no network, a place at 0, 0 that gets no marker or camera move, and the wiki screen opened
 * without a name. open() builds the screen and idles the looper; map() then reaches the second
 * page's MapboxMap.
 */
package com.dalrodor.streetviewmap.gpstracking.activity;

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
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dalrodor.streetviewmap.gpstracking.OfflineThumbnails;
import com.dalrodor.streetviewmap.gpstracking.pro.R;
import com.dalrodor.streetviewmap.gpstracking.utils.PlaceLists;
import com.google.android.material.tabs.TabLayout;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ads.core.helper.AdManager;
import ads.core.helper.InterstitialAdLoader;
import ads.core.model.Place;
import app.streetview.ui.SubStreetViewFragment;

@RunWith(RobolectricTestRunner.class)
public class NewDetailedViewActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Static ad state persists across tests in one JVM, so it is reset before each test.
        InterstitialAdLoader.adMobInterstitialAd = null;
        AdManager.shouldGiveFullAds = true;
        OfflineThumbnails.install();
    }

    private NewDetailedViewActivity open(Place place) {
        Intent intent = new Intent(app, NewDetailedViewActivity.class)
                .putExtra("STREET_VIEW_ITEM_TO_DETAIL_ACTIVITY_MAIN", place);
        NewDetailedViewActivity detail = Robolectric.buildActivity(NewDetailedViewActivity.class, intent).setup().get();
        // Idling lets the pager create its fragments, which map() and the tab checks need.
        shadowOf(Looper.getMainLooper()).idle();
        return detail;
    }

    private static MapboxMap map(NewDetailedViewActivity detail) {
        ViewPager pager = detail.findViewById(R.id.viewPager);
        // Position 1 is the "3D View" page; its view must already exist, which open() made sure of
        // by idling.
        Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(1);
        // A one-element array lets the lambda store the map; the callback only runs once the
        // looper idles below.
        MapboxMap[] map = new MapboxMap[1];
        ((MapView) page.getView().findViewById(R.id.mapView)).getMapAsync(m -> map[0] = m);
        shadowOf(Looper.getMainLooper()).idle();
        return map[0];
    }

    @Test
    public void placeDetailShowsImageAndDarkThreeDMapAndItsWikipediaPage() {
        // Item 6 of the famous places is the Eiffel Tower, as the title check confirms.
        Place eiffel = PlaceLists.addFamousPlacesToList().get(6);
        NewDetailedViewActivity detail = open(eiffel);

        assertEquals("Eiffel Tower", ((TextView) detail.findViewById(R.id.textViewDetails)).getText().toString());
        TabLayout tabs = detail.findViewById(R.id.tabLayout);
        assertEquals(2, tabs.getTabCount());
        assertEquals("360 View", tabs.getTabAt(0).getText().toString());
        assertEquals("3D View", tabs.getTabAt(1).getText().toString());
        ViewPager pager = detail.findViewById(R.id.viewPager);
        Fragment image = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0);
        assertTrue(image instanceof SubStreetViewFragment);
        // isShown is true only if the image and all of its parents are visible.
        assertTrue(image.getView().findViewById(R.id.imageView).isShown());

        MapboxMap map = map(detail);
        assertEquals("mapbox://styles/mapbox/dark-v10", map.getStyle().getUri());
        assertEquals(1, map.getMarkers().size());
        // The marker sits at the place's own coordinates and carries its name as the title.
        assertEquals(new LatLng(48.8541837, 2.30089), map.getMarkers().get(0).getPosition());
        assertEquals("Eiffel Tower", map.getMarkers().get(0).getTitle());
        CameraPosition camera = map.getCameraPosition();
        assertEquals(new LatLng(48.8541837, 2.30089), camera.target);
        assertEquals(16.0, camera.zoom, 0.0);
        // A tilt of 60 degrees is what makes the page a 3D view rather than a flat one.
        assertEquals(60.0, camera.tilt, 0.0);

        detail.findViewById(R.id.wikiIv).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Eiffel Tower", ((TextView) dialog.findViewById(R.id.tvHeader)).getText().toString());
        // The URL is the place name added to the English Wikipedia wiki path, with the space
        // encoded as %20.
        assertEquals("https://en.wikipedia.org/wiki/Eiffel%20Tower",
                shadowOf((WebView) dialog.findViewById(R.id.webView)).getLastLoadedUrl());

        // The footer closes the dialog and starts the full-screen page for the same name.
        dialog.findViewById(R.id.tvFooter).performClick();
        assertFalse(dialog.isShowing());
        Intent full = shadowOf(detail).getNextStartedActivity();
        assertEquals(WikiViewFomDialogActivity.class.getName(), full.getComponent().getClassName());
        WikiViewFomDialogActivity page = Robolectric.buildActivity(WikiViewFomDialogActivity.class, full).setup().get();
        assertEquals("Eiffel Tower", ((TextView) page.findViewById(R.id.headerTv)).getText().toString());
        assertEquals("https://en.wikipedia.org/wiki/Eiffel%20Tower",
                shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void wikipediaDialogWithoutConnectionSaysSoAndLoadsNothing() {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes ConnectivityManager report no connection.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // Item 8 of the world wonders serves only as some valid place to open.
        NewDetailedViewActivity detail = open(PlaceLists.addWorldWondersToList().get(8));

        detail.findViewById(R.id.wikiIv).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("You need an active internet connection", ShadowToast.getTextOfLatestToast());
        // Null means the web view never got a URL.
        assertNull(shadowOf((WebView) dialog.findViewById(R.id.webView)).getLastLoadedUrl());
        // Dismiss closes the dialog without starting the full-screen page.
        dialog.findViewById(R.id.tvDismiss).performClick();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void placeAtZeroZeroGetsNoMarkerOrCameraMove() {
        // A place at exactly 0, 0 is the case that skips the marker and camera move.
        NewDetailedViewActivity detail = open(new Place("https://example.org/none.jpg", "Nowhere", 0.0, 0.0));

        MapboxMap map = map(detail);
        assertEquals("mapbox://styles/mapbox/dark-v10", map.getStyle().getUri());
        assertEquals(0, map.getMarkers().size());
        // Zoom 0 shows the camera was left where the map started.
        assertEquals(0.0, map.getCameraPosition().zoom, 0.0);
    }

    @Test
    public void wikipediaPageWithoutANameStaysEmpty() {
        // Built without an intent extra, so there is no name to show or look up.
        WikiViewFomDialogActivity page = Robolectric.buildActivity(WikiViewFomDialogActivity.class).setup().get();
        assertEquals("", ((TextView) page.findViewById(R.id.headerTv)).getText().toString());
        assertNull(shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
