/*
 * Tests for the navigation hub. The first test opens it from the main menu's card at position 1
 * and checks that each of its four tabs puts the expected fragment in the container. It also
 * checks that back starts the main menu and finishes the hub. The second test shows that a tab
 * change still happens when the interstitial it tries cannot show. clickItem lays a list out by
 * hand so that its view holders exist before a click.
 */
package com.dalrodor.streetviewmap.gpstracking.activities_new;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrodor.streetviewmap.gpstracking.pro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import ads.core.helper.AdActionHelperTest.UnshowableInterstitial;
import ads.core.helper.AdManager;
import ads.core.helper.InterstitialAdLoader;
import app.route.finder.DirectionsFragment;
import app.route.finder.RouteFinderFragment;
import app.route.finder.SavedRoutesFragment;
import earth.common.app.core.fragments.SimpleVoiceFragment;

@RunWith(RobolectricTestRunner.class)
public class NavigationNewLandingActivityTest {

    @Test
    public void navigationCardOpensHubWhoseFourTabsShowTheirFragmentsAndBackReturnsToMainMenu() {
        Application app = RuntimeEnvironment.getApplication();
        MainLatestActivity menu = Robolectric.buildActivity(MainLatestActivity.class,
                new Intent(app, MainLatestActivity.class)).setup().get();
        clickItem(menu.findViewById(R.id.recyclerViewBtns), 1);
        Intent hubIntent = shadowOf(app).getNextStartedActivity();
        assertEquals(NavigationNewLandingActivity.class.getName(), hubIntent.getComponent().getClassName());

        NavigationNewLandingActivity hub =
                Robolectric.buildActivity(NavigationNewLandingActivity.class, hubIntent).setup().get();
        assertTrue(shownFragment(hub) instanceof DirectionsFragment);
        RecyclerView tabs = hub.findViewById(R.id.recyclerViewMainNew);
        assertEquals(4, tabs.getAdapter().getItemCount());
        Class<?>[] expected = {DirectionsFragment.class, RouteFinderFragment.class,
                SimpleVoiceFragment.class, SavedRoutesFragment.class};
        // Clicking from 3 down to 0 makes every click change the fragment, including the return to
        // tab 0, which was already shown on start.
        for (int tab = 3; tab >= 0; tab--) {
            clickItem(tabs, tab);
            assertEquals(expected[tab], shownFragment(hub).getClass());
        }

        hub.onBackPressed();
        assertEquals(MainLatestActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(hub.isFinishing());
    }

    @Test
    public void tabChangeGoesOnWhenTheInterstitialCannotShow() {
        InterstitialAdLoader.adMobInterstitialAd = new UnshowableInterstitial(RuntimeEnvironment.getApplication());
        AdManager.shouldGiveFullAds = true;
        NavigationNewLandingActivity hub = Robolectric.buildActivity(NavigationNewLandingActivity.class).setup().get();
        clickItem(hub.findViewById(R.id.recyclerViewMainNew), 3);
        // One second of looper time covers any delayed tab change after the failed ad.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(shownFragment(hub) instanceof SavedRoutesFragment);
        InterstitialAdLoader.adMobInterstitialAd = null;
    }

    /**
     * Idle first so pending adapter updates are applied. Measure and layout come next because a
     * list with no window has no size, and findViewHolderForAdapterPosition would return null. The
     * last idle runs the work the click posts.
     */
    static void clickItem(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Fragment shownFragment(NavigationNewLandingActivity hub) {
        return hub.getSupportFragmentManager().findFragmentById(R.id.fragmentContainerNav);
    }
}
