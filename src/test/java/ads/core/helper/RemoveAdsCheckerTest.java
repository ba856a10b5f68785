/*
 * Checks that ads are requested only until remove ads is bought. The helper opens the main menu
 * with no interstitial, presses back and expects the exit screen. The test compares the banner
 * slot's visibility and the shared interstitial before and after the purchase flag is stored.
 */
package ads.core.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.dalrodor.streetviewmap.gpstracking.activities_new.MainLatestActivity;
import com.dalrodor.streetviewmap.gpstracking.activity.ExitActivity;
import com.dalrodor.streetviewmap.gpstracking.pro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


@RunWith(RobolectricTestRunner.class)
public class RemoveAdsCheckerTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The interstitial is cleared first, so a non-null value afterwards can only come from a
     * request made by this menu.
     */
    private MainLatestActivity openMenuAndGoBack() {
        InterstitialAdLoader.adMobInterstitialAd = null;
        MainLatestActivity menu = Robolectric.buildActivity(MainLatestActivity.class,
                new Intent(app, MainLatestActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        menu.onBackPressed();
        assertEquals(ExitActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        return menu;
    }

    @Test
    public void bannersAndInterstitialsAreRequestedOnlyUntilRemoveAdsIsPaid() {
        MainLatestActivity menu = openMenuAndGoBack();
        // Requested: the stand-in answered no fill and the slot was hidden.
        assertEquals(View.GONE, menu.findViewById(R.id.adView).getVisibility());
        // A new interstitial object shows that one was requested.
        assertNotNull(InterstitialAdLoader.adMobInterstitialAd);

        // Paid, as BillingManager records a purchased "remove_ads" (test code only).
        app.getSharedPreferences("BillingPrefs", 0).edit().putBoolean("remove_ads", true).commit();
        // commit writes the flag synchronously, so the second menu already reads it as paid.
        menu = openMenuAndGoBack();
        // With no banner request made, the slot keeps its visible state, and the interstitial
        // stays null.
        assertEquals(View.VISIBLE, menu.findViewById(R.id.adView).getVisibility());
        assertNull(InterstitialAdLoader.adMobInterstitialAd);
    }
}
