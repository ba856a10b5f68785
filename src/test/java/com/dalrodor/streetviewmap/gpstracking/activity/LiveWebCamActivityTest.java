/*
 * Robolectric tests for the webcam list and the player it opens. The list shows four cams; tapping
 * row 1 starts the player with that Webcam parcel, and the player's header and YouTube fragment
 * show that cam. Tapping row 2 of the player's own strip switches both and stores 2 in
 * LiveWebCamActivity.Companion's positionClicked. Because listCameras and positionClicked are
 * companion statics shared by both screens and kept across tests, setUp empties the list and
 * zeroes the position; it calls OfflineThumbnails.install first.
 */
package com.dalrodor.streetviewmap.gpstracking.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrodor.streetviewmap.gpstracking.OfflineThumbnails;
import com.dalrodor.streetviewmap.gpstracking.pro.R;
import com.google.android.youtube.player.RecordingYouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import ads.core.model.Webcam;

@RunWith(RobolectricTestRunner.class)
public class LiveWebCamActivityTest {

    @Before
    public void setUp() {
        OfflineThumbnails.install();
        // Starting from an empty list is what lets the count of 4 be exact, including on the
        // second visit below.
        LiveWebCamActivity.Companion.setListCameras(new ArrayList<>());
        LiveWebCamActivity.Companion.setPositionClicked(0);
    }

    /** My Location's compass button opens the list with a plain intent. */
    private LiveWebCamActivity openList() {
        LiveWebCamActivity list = Robolectric.buildActivity(LiveWebCamActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LiveWebCamActivity.class)).setup().get();
        // Runs the work posted to the main looper before the caller inspects the screen.
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    @Test
    public void listTapOpensPlayerOnThatCamAndStripSwitchesCamAndHeader() {
        LiveWebCamActivity list = openList();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        assertEquals(4, rows.getAdapter().getItemCount());

        // findViewHolderForAdapterPosition returns null for a row that is not laid out; setup()
        // made the list visible so row 1 exists.
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent toPlayer = shadowOf(list).getNextStartedActivity();
        assertEquals(LiveWebCamDetailedActivity.class.getName(), toPlayer.getComponent().getClassName());
        // The Webcam parcel travels under TO_DETAILED_WEBCAM_ACTIVITY; row 1 holds the cam named
        // "Shibuya Crossing".
        assertEquals("Shibuya Crossing", toPlayer.<Webcam>getParcelableExtra("TO_DETAILED_WEBCAM_ACTIVITY").cameraName);

        LiveWebCamDetailedActivity player = Robolectric.buildActivity(LiveWebCamDetailedActivity.class, toPlayer)
                .setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TextView header = player.findViewById(R.id.tvHeader1);
        // The YouTube fragment lives in the framework fragment manager, not the support one;
        // getLoadedVideoId on its player tells which video it was given.
        RecordingYouTubePlayer youTube = ((YouTubePlayerFragment) player.getFragmentManager()
                .findFragmentById(R.id.youtubeFragment)).getPlayer();
        assertEquals("Shibuya Crossing", header.getText().toString());
        assertEquals("Rm8dK4sWq1Z", youTube.getLoadedVideoId());

        RecyclerView strip = player.findViewById(R.id.recyclerView);
        // Position 2 in the player's strip is "Times Square", so the header and the video must
        // both change.
        strip.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals("Times Square", header.getText().toString());
        assertEquals("bN5yHc0fTu9", youTube.getLoadedVideoId());
        // The strip writes the tapped index back to the shared companion state.
        assertEquals(2, LiveWebCamActivity.Companion.getPositionClicked());
    }

    @Test
    public void secondVisitListsEachCamOnce() {
        // The first screen is discarded; it only fills the list once so the second visit starts
        // from a filled list.
        openList();
        RecyclerView rows = openList().findViewById(R.id.recyclerView);
        // Still 4, not 8: a second visit must not append the cams again.
        assertEquals(4, rows.getAdapter().getItemCount());
    }

    @Test
    public void playerWithoutCamSaysSoAndLoadsNothing() {
        // An intent without the Webcam extra.
        LiveWebCamDetailedActivity player = Robolectric.buildActivity(LiveWebCamDetailedActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LiveWebCamDetailedActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Cannot Show Live Streaming for this Video Link.", ShadowToast.getTextOfLatestToast());
        // Null means no video id was ever loaded.
        assertNull(((YouTubePlayerFragment) player.getFragmentManager().findFragmentById(R.id.youtubeFragment))
                .getPlayer().getLoadedVideoId());
    }
}
