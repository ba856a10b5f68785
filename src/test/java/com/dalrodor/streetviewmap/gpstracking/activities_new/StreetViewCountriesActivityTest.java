/*
 * Walks the country catalogue from the landing screen through the country grid and one country's
 * place list to the detail screen, and checks the back arrows of both screens. The grid and the
 * list are separate activities. Each test builds the next screen from the intent the previous one
 * started, and idles the main looper so the RecyclerViews bind their rows. The list screen picks
 * its places from a "Model" string extra. Built without that extra, it has no adapter and an empty
 * header.
 */
package com.dalrodor.streetviewmap.gpstracking.activities_new;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrodor.streetviewmap.gpstracking.OfflineThumbnails;
import com.dalrodor.streetviewmap.gpstracking.activity.NewDetailedViewActivity;
import com.dalrodor.streetviewmap.gpstracking.pro.R;
import com.dalrodor.streetviewmap.gpstracking.utils.MenuItemsProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ads.core.helper.AdManager;
import ads.core.helper.InterstitialAdLoader;
import ads.core.model.Place;

@RunWith(RobolectricTestRunner.class)
public class StreetViewCountriesActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // These statics persist across tests in the same process, so each test starts with no
        // loaded interstitial, full ads allowed and an empty category type.
        InterstitialAdLoader.adMobInterstitialAd = null;
        AdManager.shouldGiveFullAds = true;
        MenuItemsProvider.Companion.setCATEGORY_TYPE("");
        OfflineThumbnails.install();
    }

    @Test
    public void tappingSpainListsSpanishPlacesUnderItsNameAndAPlaceOpensDetail() {
        StreetViewNewLandingActivity landing = Robolectric.buildActivity(StreetViewNewLandingActivity.class,
                new Intent(app, StreetViewNewLandingActivity.class)).setup().get();
        // The landing screen's more card starts the country grid; its own intent is reused so the
        // grid sees exactly what the landing sends.
        landing.findViewById(R.id.cardMore).performClick();
        Intent countriesIntent = shadowOf(landing).getNextStartedActivity();
        assertEquals(StreetViewCountriesActivity.class.getName(), countriesIntent.getComponent().getClassName());
        StreetViewCountriesActivity countries = Robolectric.buildActivity(StreetViewCountriesActivity.class,
                countriesIntent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = countries.findViewById(R.id.recyclerView);
        // The grid holds five countries in the order of the names array in the next test, with
        // Spain at position 1.
        assertEquals(5, grid.getAdapter().getItemCount());
        View spain = grid.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Spain", ((TextView) spain.findViewById(R.id.textView)).getText().toString());

        spain.performClick();
        Intent opened = shadowOf(countries).getNextStartedActivity();
        assertEquals(StreetViewListActivity.class.getName(), opened.getComponent().getClassName());
        StreetViewListActivity list = Robolectric.buildActivity(StreetViewListActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Spain", ((TextView) list.findViewById(R.id.tvHeader1)).getText().toString());
        RecyclerView places = list.findViewById(R.id.recyclerViewList);
        // The list's count is larger than its number of places and its position 0 is not a place,
        // so the first place sits at position 1.
        assertEquals(5 + 1 + 1, places.getAdapter().getItemCount());
        View first = places.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Alhambra granada", ((TextView) first.findViewById(R.id.textViewItem)).getText().toString());

        // The detail screen opens from a tap on the row's image and receives the tapped Place as a
        // parcelable extra.
        first.findViewById(R.id.imageViewItem).performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(NewDetailedViewActivity.class.getName(), detail.getComponent().getClassName());
        Place place = detail.getParcelableExtra("STREET_VIEW_ITEM_TO_DETAIL_ACTIVITY_MAIN");
        assertEquals("Alhambra granada", place.getPlaceName());
    }

    @Test
    public void eachCountryOpensItsOwnList() {
        String[] names = {"United Kingdom", "Spain", "Austria", "Germany", "Switzerland"};
        String[] firstPlaces = {"Cotswold-london", "Alhambra granada", "Bratisalava, Austria ", "Berlin city", "Geneva"};
        StreetViewCountriesActivity countries =
                Robolectric.buildActivity(StreetViewCountriesActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = countries.findViewById(R.id.recyclerView);

        for (int i = 0; i < names.length; i++) {
            // findViewHolderForAdapterPosition returns null for a row that has not been laid out,
            // so each position is scrolled to and the looper idled before the click.
            grid.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            grid.findViewHolderForAdapterPosition(i).itemView.performClick();
            StreetViewListActivity list = Robolectric.buildActivity(StreetViewListActivity.class,
                    shadowOf(countries).getNextStartedActivity()).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(names[i], ((TextView) list.findViewById(R.id.tvHeader1)).getText().toString());
            RecyclerView places = list.findViewById(R.id.recyclerViewList);
            // The country name is the failure message, so a mismatch says which country opened the
            // wrong list.
            assertEquals(names[i], firstPlaces[i], ((TextView) places.findViewHolderForAdapterPosition(1)
                    .itemView.findViewById(R.id.textViewItem)).getText().toString());
        }
    }

    @Test
    public void listWithoutModelShowsNothingAndUnknownModelFallsBackToFamousPlaces() {
        StreetViewListActivity empty = Robolectric.buildActivity(StreetViewListActivity.class).setup().get();
        // Without a Model extra no adapter is set and the header stays empty.
        assertNull(((RecyclerView) empty.findViewById(R.id.recyclerViewList)).getAdapter());
        assertEquals("", ((TextView) empty.findViewById(R.id.tvHeader1)).getText().toString());

        StreetViewListActivity unknown = Robolectric.buildActivity(StreetViewListActivity.class,
                new Intent(app, StreetViewListActivity.class).putExtra("Model", "Z")).setup().get();
        // An unrecognised model gives the same 26 rows as the landing screen's famous places list.
        assertEquals(19 + 6 + 1, ((RecyclerView) unknown.findViewById(R.id.recyclerViewList)).getAdapter().getItemCount());
    }

    @Test
    public void backLeavesCountriesForTheCatalogueAndClosesAList() {
        StreetViewCountriesActivity countries =
                Robolectric.buildActivity(StreetViewCountriesActivity.class).setup().get();
        // The grid's back arrow both starts the landing screen and finishes the grid.
        countries.findViewById(R.id.ivBackArrow).performClick();
        assertEquals(StreetViewNewLandingActivity.class.getName(),
                shadowOf(countries).getNextStartedActivity().getComponent().getClassName());
        assertTrue(countries.isFinishing());

        StreetViewListActivity list = Robolectric.buildActivity(StreetViewListActivity.class,
                new Intent(app, StreetViewListActivity.class).putExtra("Model", "G")).setup().get();
        // The list's back arrow only finishes the list; no started screen is checked for it.
        list.findViewById(R.id.ivBackArrow).performClick();
        assertTrue(list.isFinishing());
    }
}
