/*
 * Tests the settings screen. The first test checks the intent each row starts and that the back
 * arrow finishes the screen. The second starts the remove-ads purchase and checks that it ends
 * without payment: billing logs show a cancellation, no remove_ads preference is written, ads are
 * still given, and the banner slot is hidden. openSettings idles the main looper once so posted
 * setup work runs before any click.
 */
package com.dalrodor.streetviewmap.gpstracking.activities_new;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.dalrodor.streetviewmap.gpstracking.pro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import ads.core.ViewIds;
import ads.core.helper.RemoveAdsChecker;


@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    // The main menu's crown opens settings with this intent.
    private SettingsActivity openSettings() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class,
                new Intent(app, SettingsActivity.class)).setup().get();
        // Runs work the screen posts during setup, so rows respond to clicks.
        shadowOf(Looper.getMainLooper()).idle();
        return settings;
    }

    /**
     * Each call removes the intent it returns, so consecutive calls never see the same start.
     */
    private Intent nextAfterClick(SettingsActivity settings, int viewId) {
        settings.findViewById(viewId).performClick();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void rowsOpenStorePagesThePolicyAndShareTheApp() {
        SettingsActivity settings = openSettings();
        // Rate and feedback both open the same store URI.
        assertEquals(Uri.parse(app.getString(R.string.rate_app)), nextAfterClick(settings, ViewIds.btnRate).getData());
        assertEquals(Uri.parse(app.getString(R.string.rate_app)), nextAfterClick(settings, ViewIds.btnFeedback).getData());
        assertEquals(Uri.parse(app.getString(R.string.more_app)), nextAfterClick(settings, ViewIds.btnApps).getData());
        Intent policy = nextAfterClick(settings, ViewIds.btnPrivacy);
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertEquals(Uri.parse(app.getString(R.string.privacy_policy)), policy.getData());

        // Sharing sends the app's share text as plain ACTION_SEND with no chooser check.
        Intent share = nextAfterClick(settings, ViewIds.btnShare);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(app.getString(R.string.share_app), share.getStringExtra(Intent.EXTRA_TEXT));

        settings.findViewById(ViewIds.ivBackArrow).performClick();
        assertTrue(settings.isFinishing());
    }

    @Test
    public void removeAdsStartsThePurchaseWhichEndsUnpaidSoAdsStay() {
        SettingsActivity settings = openSettings();
        settings.findViewById(ViewIds.btnRemoveAds).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Under the "BillingLogger:" tag the flow logs a response code of 0 and then a
        // cancellation.
        assertTrue(ShadowLog.getLogsForTag("BillingLogger:").stream()
                .anyMatch(log -> log.msg.equals("Billing Google Billing Response : 0")));
        assertTrue(ShadowLog.getLogsForTag("BillingLogger:").stream()
                .anyMatch(log -> log.msg.equals("Google Billing Cancelled")));
        // No remove_ads key is stored, and a fresh RemoveAdsChecker still reports that ads should
        // be given.
        assertFalse(app.getSharedPreferences("BillingPrefs", 0).contains("remove_ads"));
        assertTrue(new RemoveAdsChecker(app).shouldGiveAds());
        // The banner was requested: the stand-in answered no fill and the slot was hidden.
        assertEquals(View.GONE, settings.findViewById(R.id.adView).getVisibility());
    }
}
