/*
 * Robolectric tests for how MyApplication fills AdManager statics from the Firebase Realtime
 * Database node "Reference" and from string resources. Writing a child under
 * Reference/StreetViewPro and idling the looper delivers a snapshot that sets the counter, map
 * token, ad time and percentage in AdManager right away. The banner id only goes to the
 * "MyPreferences" file and reaches AdManager when onCreate runs again. Before and after every test
 * the node is deleted and haveGotSnapshot cleared; After also restores interstitialAdTime to 6000
 * and current_counter to 0.
 */
package com.dalrodor.streetviewmap.gpstracking.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.dalrodor.streetviewmap.gpstracking.pro.R;
import com.google.firebase.database.FirebaseDatabase;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ads.core.helper.AdManager;


@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    /**
     * The cast holds because Robolectric creates the application class named in the manifest.
     */
    private final MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();

    @Before
    public void emptyDatabase() {
        // Setting null deletes the node, so no earlier test's data is delivered.
        FirebaseDatabase.getInstance().getReference("Reference").setValue(null);
        // Idling delivers the database callbacks queued on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        AdManager.haveGotSnapshot = false;
    }

    @After
    public void restoreDefaults() {
        emptyDatabase();
        AdManager.interstitialAdTime = 6000;
        AdManager.current_counter = 0;
    }

    @Test
    public void remoteSettingsReachAdManagerNowAndAdIdsTheNextLaunch() {
        Map<String, Object> node = new HashMap<>();
        // current_counter is written as a double while the other numbers are longs.
        node.put("current_counter", 3.0);
        node.put("mapbox_token_3", "pk.remote-3");
        node.put("interstitialAdTime", 9000L);
        node.put("ad_click_value", 3L);
        node.put("ad_impression_value", 200L);
        node.put("banner_admob_inApp", "remote-banner");
        FirebaseDatabase.getInstance().getReference("Reference").child("StreetViewPro")
                .child("-ME2REVdN3NBnMrqLJ-b").setValue(node);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(AdManager.haveGotSnapshot);
        assertEquals(3.0, AdManager.current_counter, 0);
        assertEquals("pk.remote-3", AdManager.mapbox_token_3);
        assertEquals(9000, AdManager.interstitialAdTime, 0);
        // 1.5 equals 3 clicks over 200 impressions times 100.
        assertEquals(1.5f, AdManager.percentage, 1e-6f);
        SharedPreferences prefs = app.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
        assertEquals("remote-banner", prefs.getString("banner_admob_inApp_key", null));
        // Right after the snapshot the banner id is still the resource value; only the stored
        // preference has changed.
        assertEquals(app.getString(R.string.banner_admob), AdManager.banner_admob_inApp);

        // Calling onCreate again stands for the next launch, which reads the stored banner id.
        app.onCreate();
        assertEquals("remote-banner", AdManager.banner_admob_inApp);
    }

    @Test
    public void withNothingStoredTheIdsComeFromTheStringResources() {
        // With the node empty and no stored ids, all three ids equal their string resources.
        assertEquals(app.getString(R.string.banner_admob), AdManager.banner_admob_inApp);
        assertEquals(app.getString(R.string.interstitial_admob), AdManager.interstitial_admob_inApp);
        assertEquals(app.getString(R.string.fb_app_id), AdManager.fb_app_id);
    }
}
