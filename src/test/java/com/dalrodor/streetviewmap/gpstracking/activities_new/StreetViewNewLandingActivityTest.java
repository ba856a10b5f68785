/*
 * Tests the street view landing screen, whose horizontal tab strip swaps a list fragment inside a
 * container, along with the interstitial that may run before a tab change. The fragment's header
 * names the list and its RecyclerView holds the places. Tapping a place image starts the detail
 * screen with the Place as an extra. When a showable interstitial is stored in
 * InterstitialAdLoader, a tab change waits until the ad closes; when the ad cannot show, the
 * change goes ahead. Ad statics are set before each test and cleared after it because they outlive
 * the test.
 */
package com.dalrodor.streetviewmap.gpstracking.activities_new;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrodor.streetviewmap.gpstracking.OfflineThumbnails;
import com.dalrodor.streetviewmap.gpstracking.activity.NewDetailedViewActivity;
import com.dalrodor.streetviewmap.gpstracking.pro.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import ads.core.helper.AdActionHelperTest.LoadedInterstitial;
import ads.core.helper.AdActionHelperTest.UnshowableInterstitial;
import ads.core.helper.AdManager;
import ads.core.helper.InterstitialAdLoader;
import ads.core.model.Place;

@RunWith(RobolectricTestRunner.class)
public class StreetViewNewLandingActivityTest {

    @Before
    public void setUp() {
        InterstitialAdLoader.adMobInterstitialAd = null;
        AdManager.shouldGiveFullAds = true;
        // This static is reset along with the others so that one test's value cannot leak into the
        // next.
        AdManager.interstitialAdTime = 6000;
        OfflineThumbnails.install();
    }

    /** The shared interstitial outlives the test; later screens must not find this one loaded. */
    @After
    public void dropLoadedAd() {
        InterstitialAdLoader.adMobInterstitialAd = null;
    }

    @Test
    public void streetViewCardListsFamousPlacesWhoseTapOpensDetailAndBackArrowReturnsToMenu() {
        MainLatestActivity main = Robolectric.buildActivity(MainLatestActivity.class).setup().get();
        RecyclerView cards = main.findViewById(R.id.recyclerViewBtns);
        // Card 0 of the main menu starts the landing screen.
        cards.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(StreetViewNewLandingActivity.class.getName(), opened.getComponent().getClassName());

        StreetViewNewLandingActivity landing =
                Robolectric.buildActivity(StreetViewNewLandingActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View list = landing.getSupportFragmentManager().findFragmentById(R.id.fragmentContainerSv).getView();
        assertEquals("Famous Places", ((TextView) list.findViewById(R.id.headerTv)).getText().toString());
        RecyclerView places = list.findViewById(R.id.recyclerView);
        // The list has 26 rows, the same as tab 0 in the next test's rows array, and its first
        // place sits at position 1, not 0.
        assertEquals(19 + 6 + 1, places.getAdapter().getItemCount());
        View firstPlace = places.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Acro of Athens", ((TextView) firstPlace.findViewById(R.id.textViewItem)).getText().toString());

        firstPlace.findViewById(R.id.imageViewItem).performClick();
        Intent detail = shadowOf(landing).getNextStartedActivity();
        assertEquals(NewDetailedViewActivity.class.getName(), detail.getComponent().getClassName());
        Place place = detail.getParcelableExtra("STREET_VIEW_ITEM_TO_DETAIL_ACTIVITY_MAIN");
        assertEquals("Acro of Athens", place.getPlaceName());
        // The latitude is checked to seven decimals, so the extra carries the list's coordinates
        // without rounding.
        assertEquals(37.9794418, place.getPlaceLat(), 1e-7);

        // Back from the landing screen both starts the main menu and finishes the landing screen.
        landing.findViewById(R.id.ivBackArrow).performClick();
        assertEquals(MainLatestActivity.class.getName(),
                shadowOf(landing).getNextStartedActivity().getComponent().getClassName());
        assertTrue(landing.isFinishing());
    }

    @Test
    public void eachTabShowsTheListNamedOnIt() {
        // Both arrays are indexed by tab position: firstPlaces[i] and rows[i] are the first place
        // name and the row count of tab i. Tabs 7 to 11 start with the same places as the five
        // countries of the catalogue.
        String[] firstPlaces = {"Acro of Athens", "Beijing Capital Airport", "Antwerp Central Belgium ",
                "Abadan Iran", "Brecon Beacons National Park", "Badab-e-Surt Iran", "Chichen Itza",
                "Cotswold-london", "Alhambra granada", "Bratisalava, Austria ", "Berlin city", "Geneva"};
        int[] rows = {26, 15, 17, 19, 18, 11, 17, 7, 7, 7, 7, 7};
        StreetViewNewLandingActivity landing =
                Robolectric.buildActivity(StreetViewNewLandingActivity.class).setup().get();
        RecyclerView tabs = landing.findViewById(R.id.recyclerViewMainNew);
        assertEquals(12, tabs.getAdapter().getItemCount());

        // The loop walks from the last tab down to tab 0. Each tab is scrolled into view and the
        // looper idled first, since an unbound position has no view holder.
        for (int tab = 11; tab >= 0; tab--) {
            tabs.scrollToPosition(tab);
            shadowOf(Looper.getMainLooper()).idle();
            View tabView = tabs.findViewHolderForAdapterPosition(tab).itemView;
            String label = ((TextView) tabView.findViewById(R.id.tv)).getText().toString();
            tabView.performClick();
            shadowOf(Looper.getMainLooper()).idle();

            View list = landing.getSupportFragmentManager().findFragmentById(R.id.fragmentContainerSv).getView();
            // The tab's own label is read and used both as the expected header and as the failure
            // message.
            assertEquals(label, ((TextView) list.findViewById(R.id.headerTv)).getText().toString());
            RecyclerView places = list.findViewById(R.id.recyclerView);
            assertEquals(label, rows[tab], places.getAdapter().getItemCount());
            View firstPlace = places.findViewHolderForAdapterPosition(1).itemView;
            assertEquals(label, firstPlaces[tab],
                    ((TextView) firstPlace.findViewById(R.id.textViewItem)).getText().toString());
            // After its click, the tapped tab's text is drawn in white.
            assertEquals(landing.getResources().getColor(R.color.white),
                    ((TextView) tabs.findViewHolderForAdapterPosition(tab).itemView.findViewById(R.id.tv)).getCurrentTextColor());
        }
    }

    @Test
    public void tabChangeWaitsBehindALoadedInterstitialUntilItCloses() {
        LoadedInterstitial ad = new LoadedInterstitial(RuntimeEnvironment.getApplication());
        InterstitialAdLoader.adMobInterstitialAd = ad;
        StreetViewNewLandingActivity landing =
                Robolectric.buildActivity(StreetViewNewLandingActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView tabs = landing.findViewById(R.id.recyclerViewMainNew);

        // With an ad loaded, tapping tab 1 first shows a dialog and leaves the famous places list
        // in place.
        tabs.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Within one second the ad is shown exactly once and the dialog is dismissed, yet the tab
        // has still not changed.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertEquals(1, ad.shown);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Famous Places", header(landing));

        // Closing the ad through its listener lets the pending change to the Airports list run,
        // and it clears the full-ads flag.
        ad.getAdListener().onAdClosed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Airports", header(landing));
        assertFalse(AdManager.shouldGiveFullAds);
    }

    @Test
    public void tabChangeGoesOnWhenTheInterstitialCannotShow() {
        InterstitialAdLoader.adMobInterstitialAd = new UnshowableInterstitial(RuntimeEnvironment.getApplication());
        StreetViewNewLandingActivity landing =
                Robolectric.buildActivity(StreetViewNewLandingActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView tabs = landing.findViewById(R.id.recyclerViewMainNew);
        tabs.findViewHolderForAdapterPosition(1).itemView.performClick();
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        // An ad that cannot show does not hold the change back: the Airports header appears within
        // the same second.
        assertEquals("Airports", header(landing));
    }

    /**
     * Reads the header of whichever fragment is in the container now, so it follows tab changes.
     */
    private static String header(StreetViewNewLandingActivity landing) {
        View list = landing.getSupportFragmentManager().findFragmentById(R.id.fragmentContainerSv).getView();
        return ((TextView) list.findViewById(R.id.headerTv)).getText().toString();
    }
}
