/*
 * Tests the interstitial flow when moving from one screen to another. A click on a menu card shows
 * a loading dialog for DIALOG_TIME, then shows the shared interstitial, and the next screen starts
 * only when the ad is closed. The close also starts a cool-down, and clicks during it go straight
 * on without an ad. Two InterstitialAd subclasses report a loaded ad without a network: one counts
 * show calls and one throws from show, so the tests can check that a failed show still leads on.
 * The static ad fields are reset before and after each test because they outlive it.
 */
package ads.core.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrodor.streetviewmap.gpstracking.activities_new.MainLatestActivity;
import com.dalrodor.streetviewmap.gpstracking.activities_new.NavigationNewLandingActivity;
import com.dalrodor.streetviewmap.gpstracking.activities_new.StreetViewNewLandingActivity;
import com.dalrodor.streetviewmap.gpstracking.pro.R;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.database.FirebaseDatabase;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import ads.core.dialog.AdLoadingDialog;


@RunWith(RobolectricTestRunner.class)
public class AdActionHelperTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** An interstitial that has loaded; show() is counted, the user closes it through its listener. */
    public static class LoadedInterstitial extends InterstitialAd {
        /**
         * Counts show calls; the test reads it to see whether an ad was shown at each step.
         */
        public int shown;

        public LoadedInterstitial(Context context) {
            super(context);
        }

        @Override
        public boolean isLoaded() {
            // Always reports loaded, so the helper takes the ad path on the first click.
            return true;
        }

        @Override
        public void show() {
            shown++;
        }
    }

    /** A loaded interstitial that cannot be shown, as when the activity has left the foreground. */
    public static class UnshowableInterstitial extends LoadedInterstitial {
        public UnshowableInterstitial(Context context) {
            super(context);
        }

        @Override
        public void show() {
            // The tests that use this class check that the next screen still opens, or the screen
            // still finishes, after show throws.
            throw new IllegalStateException("not in the foreground");
        }
    }

    @Before
    public void reset() {
        // The main looper is idled after this write so any work it posts runs before the ad
        // settings below are set.
        FirebaseDatabase.getInstance().getReference("Reference").setValue(null);
        shadowOf(Looper.getMainLooper()).idle();
        AdManager.shouldGiveFullAds = true;
        // The cool-down is 6000 ms; the test's later 5999 ms and 1 ms steps depend on this value.
        AdManager.interstitialAdTime = 6000;
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** The shared interstitial outlives the test; later screens must not find this one loaded. */
    @After
    public void dropLoadedAd() {
        InterstitialAdLoader.adMobInterstitialAd = null;
    }

    /**
     * Builds a fresh menu, idles so its card list is laid out, and clicks the card at the given
     * adapter position. As the assertions show, position 0 leads to the street view landing and
     * position 1 to the navigation landing.
     */
    private MainLatestActivity clickCard(int card) {
        MainLatestActivity menu = Robolectric.buildActivity(MainLatestActivity.class,
                new Intent(app, MainLatestActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView cards = menu.findViewById(R.id.recyclerViewBtns);
        cards.findViewHolderForAdapterPosition(card).itemView.performClick();
        return menu;
    }

    @Test
    public void loadedAdShowsBehindTheDialogTheNextScreenWaitsForItsCloseThenTheCoolDownSkipsAds() {
        LoadedInterstitial ad = new LoadedInterstitial(app);
        InterstitialAdLoader.adMobInterstitialAd = ad;

        MainLatestActivity menu = clickCard(0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AdLoadingDialog);
        assertTrue(dialog.isShowing());
        // While the dialog shows, the ad has not yet been shown.
        assertEquals(0, ad.shown);

        // Advancing exactly DIALOG_TIME closes the dialog and shows the ad once; nothing starts
        // and the menu stays open until the ad is closed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AdActionHelper.DIALOG_TIME));
        assertFalse(dialog.isShowing());
        assertEquals(1, ad.shown);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(menu.isFinishing());

        // The uptime at the close marks the start of the cool-down; the later idle step is
        // computed from it.
        long closedAt = SystemClock.uptimeMillis();
        // Calling the listener's close simulates the user closing the ad. It starts the pending
        // screen, finishes the menu and turns full ads off.
        ad.getAdListener().onAdClosed();
        assertEquals(StreetViewNewLandingActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(menu.isFinishing());
        assertFalse(AdManager.shouldGiveFullAds);

        // During the cool-down, a click starts the next screen at once and the ad's show count
        // stays at 1.
        clickCard(1);
        assertEquals(NavigationNewLandingActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, ad.shown);

        // Opening the menu lets some time pass; the cool-down counts from the close.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(closedAt + 5999 - SystemClock.uptimeMillis()));
        // 5999 ms after the close, full ads are still off.
        assertFalse(AdManager.shouldGiveFullAds);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        // At exactly 6000 ms, the configured interstitialAdTime, full ads are on again.
        assertTrue(AdManager.shouldGiveFullAds);
    }

    @Test
    public void anAdThatFailsToShowStillOpensTheNextScreen() {
        // Here show throws, yet after DIALOG_TIME the next screen still starts and the menu
        // finishes, as after a normal close.
        InterstitialAdLoader.adMobInterstitialAd = new UnshowableInterstitial(app);

        MainLatestActivity menu = clickCard(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AdActionHelper.DIALOG_TIME));
        assertEquals(StreetViewNewLandingActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(menu.isFinishing());
    }

    @Test
    public void backAndPlainStepsAlsoGoOnWhenTheInterstitialCannotShow() {
        InterstitialAd ad = new UnshowableInterstitial(app);
        Intent next = new Intent(app, NavigationNewLandingActivity.class);
        MainLatestActivity screen = Robolectric.buildActivity(MainLatestActivity.class).setup().get();
        // adBeforeClickSimple starts the intent after the failed show but leaves the calling
        // screen open.
        AdActionHelper.adBeforeClickSimple(screen, ad, next, "click", "impression");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AdActionHelper.DIALOG_TIME));
        assertEquals(next, shadowOf(app).getNextStartedActivity());
        assertFalse(screen.isFinishing());

        // adOnBackPressSimple takes no intent; after the failed show it only finishes the screen.
        AdActionHelper.adOnBackPressSimple(screen, ad, "click", "impression");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AdActionHelper.DIALOG_TIME));
        assertTrue(screen.isFinishing());

        // A fresh screen is built because the previous one is already finishing.
        screen = Robolectric.buildActivity(MainLatestActivity.class).setup().get();
        // adsOnBackPressedWithSwipe both starts the intent and finishes the screen.
        AdActionHelper.adsOnBackPressedWithSwipe(screen, ad, next, "click", "impression");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AdActionHelper.DIALOG_TIME));
        assertEquals(next, shadowOf(app).getNextStartedActivity());
        assertTrue(screen.isFinishing());
    }
}
