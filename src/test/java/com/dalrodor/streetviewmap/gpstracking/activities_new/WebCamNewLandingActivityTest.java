/*
 * Checks the webcam screen, which plays one cam in an embedded YouTube player fragment and lists
 * all cams in a horizontal strip below it. The test reads the fragment's developer key and its
 * RecordingYouTubePlayer to see which video was cued, loaded and playing. It reads the strip rows
 * for their names, their thumbnails and the marker on the current cam. Back while in fullscreen
 * must first leave fullscreen instead of closing the screen.
 */
package com.dalrodor.streetviewmap.gpstracking.activities_new;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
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
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WebCamNewLandingActivityTest {

    @Before
    public void setUp() {
        OfflineThumbnails.install();
    }

    @Test
    public void stripOfAssetCamsCuesFirstTapLoadsAndMarksBackLeavesFullscreenFirst() {
        // Main card 3 opens the screen with a plain intent.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebCamNewLandingActivity.class);
        WebCamNewLandingActivity activity = Robolectric.buildActivity(WebCamNewLandingActivity.class, intent)
                .setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        YouTubePlayerFragment fragment = (YouTubePlayerFragment) activity.getFragmentManager()
                .findFragmentById(R.id.youtubeFragment);
        // The key comes from the youtube_api_key string resource.
        assertEquals(activity.getString(R.string.youtube_api_key), fragment.getDeveloperKey());
        RecordingYouTubePlayer player = fragment.getPlayer();
        // On start the first cam's video is cued and plays without a tap.
        assertEquals("Xq3vT7pLk2a", player.getCuedVideoId());
        assertTrue(player.isPlaying());

        RecyclerView strip = activity.findViewById(R.id.recyclerViewMainNew);
        assertEquals(4, strip.getAdapter().getItemCount());
        View first = strip.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Grand Canal Harbour", ((TextView) first.findViewById(R.id.tvName)).getText().toString());
        // Glide keeps its request on the view as a tag, and that request's model is a thumbnail
        // address built from the same video id that was cued.
        assertTrue(first.findViewById(R.id.imageView).getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag)
                .toString().contains("[model=http://img.youtube.com/vi/Xq3vT7pLk2a/0.jpg"));
        // viewMiddle marks the current row, so at start only row 0 shows it.
        assertEquals(View.VISIBLE, first.findViewById(R.id.viewMiddle).getVisibility());

        strip.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A tap loads the tapped cam's video instead of cueing it, and moves the marker from row 0
        // to row 1.
        assertEquals("Rm8dK4sWq1Z", player.getLoadedVideoId());
        assertEquals(View.VISIBLE,
                strip.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.viewMiddle).getVisibility());
        assertEquals(View.INVISIBLE,
                strip.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.viewMiddle).getVisibility());

        player.setFullscreen(true);
        activity.onBackPressed();
        // Back only ends fullscreen: the activity keeps running and no dialog is shown.
        assertFalse(player.isFullscreen());
        assertFalse(activity.isFinishing());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
