/*
 * Robolectric tests for the consent screen. Ticking the checkbox enables the done button. Pressing
 * done stores the Mapbox token that a counter picks, writes that counter back one higher to the
 * realtime database, clears a first-run flag and opens MainLatestActivity. Later launches skip the
 * screen. The tests share three pieces of state: the "Reference" tree in Firebase, the static
 * AdManager fields haveGotSnapshot and current_counter, and storedCounter, which a listener fills.
 * All of these are reset before and after each test so that one test cannot feed the next.
 */
package com.dalrodor.streetviewmap.gpstracking.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;

import com.dalrodor.streetviewmap.gpstracking.activities_new.MainLatestActivity;
import com.dalrodor.streetviewmap.gpstracking.pro.R;
import com.dalrodor.streetviewmap.gpstracking.utils.AppConstants;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ads.core.helper.AdManager;


@RunWith(RobolectricTestRunner.class)
public class SecondPrivacyActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The counter node the activity writes. The listener set up in emptyDatabase copies this
     * node's value into storedCounter.
     */
    private final DatabaseReference counterRef = FirebaseDatabase.getInstance().getReference("Reference")
            .child("StreetViewPro").child("-ME2REVdN3NBnMrqLJ-b").child("current_counter");
    /**
     * Last value seen at counterRef. It is null while the node is absent, and a boxed Double once
     * the activity writes a number, which is why the test compares it with 4.0 rather than 4.
     */
    private Object storedCounter;

    @Before
    public void emptyDatabase() {
        // Clears the whole tree so a node written by an earlier test cannot be read here. The main
        // looper is then idled so the write's callbacks have run before the listener is attached.
        FirebaseDatabase.getInstance().getReference("Reference").setValue(null);
        shadowOf(Looper.getMainLooper()).idle();
        // These are static fields, so they keep their values across tests in the same JVM. Without
        // this reset the activity could reuse a snapshot or counter from an earlier test.
        AdManager.haveGotSnapshot = false;
        AdManager.current_counter = 0;
        // Attached after the clear, so its first delivery leaves storedCounter null. Later writes
        // by the activity update it when the looper is idled.
        counterRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                storedCounter = snapshot.getValue(Object.class);
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
    }

    @After
    public void restoreDefaults() {
        // The same reset runs after each test, so other test classes also start from an empty tree
        // and zeroed AdManager state.
        FirebaseDatabase.getInstance().getReference("Reference").setValue(null);
        shadowOf(Looper.getMainLooper()).idle();
        AdManager.haveGotSnapshot = false;
        AdManager.current_counter = 0;
    }

    // The splash opens consent with this intent.
    private SecondPrivacyActivity openConsent() {
        // setup() runs create, start and resume, so the views and click handlers exist as soon as
        // this returns.
        Intent intent = new Intent(app, SecondPrivacyActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return Robolectric.buildActivity(SecondPrivacyActivity.class, intent).setup().get();
    }

    @Test
    public void tickAndDoneStoreTheCounterTokenAdvanceTheCounterAndOpenTheMenuFromThenOn() {
        // A counter of 3.0 with ten tokens should select mapbox_token_3, whose value is "pk.3".
        Map<String, Object> node = new HashMap<>();
        node.put("current_counter", 3.0);
        for (int i = 1; i <= 10; i++) {
            node.put("mapbox_token_" + i, "pk." + i);
        }
        // Writes the node that is the parent of counterRef, then idles so the data is in place
        // before the activity opens and reads it.
        FirebaseDatabase.getInstance().getReference("Reference/StreetViewPro/-ME2REVdN3NBnMrqLJ-b").setValue(node);
        shadowOf(Looper.getMainLooper()).idle();

        SecondPrivacyActivity consent = openConsent();
        Button done = consent.findViewById(R.id.doneBtn);
        CheckBox box = consent.findViewById(R.id.checkbox);
        // The done button starts disabled and follows every click on the checkbox: on, off, then
        // on again.
        assertFalse(done.isEnabled());
        box.performClick();
        assertTrue(done.isEnabled());
        box.performClick();
        assertFalse(done.isEnabled());
        box.performClick();
        done.performClick();
        // Idling delivers the database write and the listener callback that fills storedCounter.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("pk.3", app.getSharedPreferences("MAPBOX_KEY_PREFS", 0)
                .getString(AppConstants.MAPBOX_KEY_USING, null));
        // The counter read as 3.0 was written back as 3.0 + 1 = 4.0.
        assertEquals(4.0, storedCounter);
        // The default true means "first run" when the key is absent, so false proves that done
        // wrote the flag.
        assertFalse(app.getSharedPreferences("Preference", 0).getBoolean("FirstRunNew", true));
        // getNextStartedActivity removes the intent it returns, so the check on the later launch
        // sees only that launch's start.
        assertEquals(MainLatestActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(consent.isFinishing());

        // With FirstRunNew now false, this launch forwards to the menu and finishes without any
        // click.
        SecondPrivacyActivity later = openConsent();
        assertEquals(MainLatestActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(later.isFinishing());
    }

    @Test
    public void withoutSnapshotAnOutOfRangeCounterGivesOneOfTheTenTokensAndIsNotWritten() throws Exception {
        for (int i = 1; i <= 10; i++) {
            // Fills the ten public static token fields by reflection; set(null, ...) is used
            // because the fields are static. No snapshot exists, and current_counter stays at 0
            // after the reset.
            AdManager.class.getField("mapbox_token_" + i).set(null, "pk." + i);
        }
        SecondPrivacyActivity consent = openConsent();
        ((CheckBox) consent.findViewById(R.id.checkbox)).performClick();
        consent.findViewById(R.id.doneBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        String token = app.getSharedPreferences("MAPBOX_KEY_PREFS", 0).getString(AppConstants.MAPBOX_KEY_USING, null);
        // Accepts any of "pk.1" to "pk.10". The token is passed as the failure message so a wrong
        // value is shown.
        assertTrue(token, token.matches("pk\\.([1-9]|10)"));
        assertEquals(0.0, AdManager.current_counter, 0);
        // Still null, because nothing was written to the database in this path.
        assertNull(storedCounter);
    }

    @Test
    public void policyLinkOpensThePolicyPageWhoseDoneReturns() {
        SecondPrivacyActivity consent = openConsent();
        consent.findViewById(R.id.tvPolicy).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        // Clicking the policy link starts PrivacyActivity.
        assertEquals(PrivacyActivity.class.getName(), next.getComponent().getClassName());

        // Builds the policy page from the exact intent that was started, so any extras reach it
        // unchanged.
        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class, next).setup().get();
        WebView webView = privacy.findViewById(R.id.webView);
        assertEquals(app.getString(R.string.privacy_policy), shadowOf(webView).getLastLoadedUrl());
        privacy.findViewById(R.id.doneBtn).performClick();
        // Done finishes only the policy page; the consent screen below it stays open.
        assertTrue(privacy.isFinishing());
        assertFalse(consent.isFinishing());
    }
}
