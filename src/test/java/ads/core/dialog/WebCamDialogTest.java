/*
 * Tests the back button on the web cam landing. The first press shows a dialog suggesting one of
 * the landing's cams instead of leaving. Its buttons either open the player on that cam or close
 * the dialog. The cam is picked at random, so the test reads the shown name and looks up the other
 * fields in a fixed table of the landing's cams. After the suggestion, dismissing it or pressing
 * back again finishes the screen.
 */
package ads.core.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.dalrodor.streetviewmap.gpstracking.OfflineThumbnails;
import com.dalrodor.streetviewmap.gpstracking.activities_new.WebCamNewLandingActivity;
import com.dalrodor.streetviewmap.gpstracking.activity.LiveWebCamActivity;
import com.dalrodor.streetviewmap.gpstracking.activity.LiveWebCamDetailedActivity;
import com.dalrodor.streetviewmap.gpstracking.pro.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ads.core.helper.InterstitialAdLoader;
import ads.core.model.Webcam;

@RunWith(RobolectricTestRunner.class)
public class WebCamDialogTest {

    /** The asset's cams: name, city, country, video id. */
    private static final List<List<String>> CAMS = Arrays.asList(
            Arrays.asList("Grand Canal Harbour", "Venice", "Italy", "Xq3vT7pLk2a"),
            Arrays.asList("Shibuya Crossing", "Tokyo", "Japan", "Rm8dK4sWq1Z"),
            Arrays.asList("Times Square", "New York", "United States", "bN5yHc0fTu9"),
            Arrays.asList("Bryggen Wharf", "Bergen", "Norway", "Kp2wZe6uLr0"));

    private WebCamNewLandingActivity landing;

    @Before
    public void setUp() {
        OfflineThumbnails.install();
        // Clears the shared interstitial so that an ad left by an earlier test is not present
        // here.
        InterstitialAdLoader.adMobInterstitialAd = null;
        // The list of the other web cam screen is empty when the landing is opened from the main menu.
        LiveWebCamActivity.Companion.setListCameras(new ArrayList<>());
        landing = Robolectric.buildActivity(WebCamNewLandingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WebCamNewLandingActivity.class)).setup().get();
        // Idling runs work posted during setup, so the landing's cam list is in place before the
        // first back press.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void backSuggestsRandomCamOfTheLandingAndPlayOpensThePlayerOnIt() {
        landing.onBackPressed();
        // ShadowDialog records the last dialog shown; the cast fails the test if the back press
        // showed some other dialog.
        WebCamDialog dialog = (WebCamDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The first back press only shows the suggestion; the activity stays open.
        assertFalse(landing.isFinishing());
        String name = ((TextView) dialog.findViewById(R.id.tvName)).getText().toString();
        // get() throws if the shown name is not in the table, so a cam from outside the landing's
        // list fails the test.
        List<String> cam = CAMS.stream().filter(c -> c.get(0).equals(name)).findFirst().get();
        assertEquals(cam.get(1), ((TextView) dialog.findViewById(R.id.tvCity)).getText().toString());
        assertEquals(cam.get(2), ((TextView) dialog.findViewById(R.id.tvCountry)).getText().toString());
        // Glide keeps its request on the image view under this tag; the request's text names its
        // model, the thumbnail address built from the cam's video id.
        assertTrue(dialog.findViewById(R.id.imageView).getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag)
                .toString().contains("[model=http://img.youtube.com/vi/" + cam.get(3) + "/0.jpg"));

        dialog.findViewById(R.id.cvPlay).performClick();
        Intent next = shadowOf(landing).getNextStartedActivity();
        assertEquals(LiveWebCamDetailedActivity.class.getName(), next.getComponent().getClassName());
        // The player receives the suggested cam itself, matched by name, under this extra key.
        assertEquals(name, next.<Webcam>getParcelableExtra("TO_DETAILED_WEBCAM_ACTIVITY").cameraName);
        // Play closes the dialog when it starts the player.
        assertFalse(dialog.isShowing());

        // Once suggested, back leaves the screen.
        landing.onBackPressed();
        assertTrue(landing.isFinishing());
    }

    @Test
    public void dismissClosesTheSuggestionAndLeavesTheScreen() {
        landing.onBackPressed();
        WebCamDialog dialog = (WebCamDialog) ShadowDialog.getLatestDialog();

        dialog.findViewById(R.id.cvDismiss).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(landing.isFinishing());
        // Dismiss starts nothing; the queue of started activities is empty.
        assertEquals(null, shadowOf(landing).getNextStartedActivity());
    }
}
