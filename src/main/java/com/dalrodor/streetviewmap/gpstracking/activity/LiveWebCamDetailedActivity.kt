/*
 * Plays a webcam stream hosted on YouTube that was picked on the list screen, and lets the user
 * switch cameras from a horizontal strip. The Webcam arrives as an intent extra. initViews reads
 * it, derives the video id and starts player initialization, and onInitializationSuccess then
 * loads that id. The camera list and the selected index are shared state held by
 * LiveWebCamActivity: this screen reads them, and the arrow buttons change the index. Taps on the
 * strip reach itemClicked, which swaps the id, the header and the model, while the Street View
 * card passes the current model's coordinates on to another screen.
 */
package com.dalrodor.streetviewmap.gpstracking.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.youtube.player.YouTubeInitializationResult
import com.google.android.youtube.player.YouTubePlayer
import com.google.android.youtube.player.YouTubePlayerFragment
import com.dalrodor.streetviewmap.gpstracking.pro.R
import com.dalrodor.streetviewmap.gpstracking.utils.AnalyticsEventNames
import ads.core.adapter.WebCamListAdapter
import ads.core.helper.AdActionHelper
import ads.core.helper.InterstitialAdLoader
import ads.core.listener.ItemSelectListener
import ads.core.model.StreetViewItem
import ads.core.model.Webcam

class LiveWebCamDetailedActivity : AppCompatActivity(), View.OnClickListener,
    YouTubePlayer.OnFullscreenListener, YouTubePlayer.OnInitializedListener, ItemSelectListener {

    /**
     * Holds the player's fullscreen state as reported by the listener registered in
     * onInitializationSuccess.
     */
    private var isFullScreen = false
    /**
     * Set only when the intent carried a Webcam, so the player loads a video on initialization
     * only in that case.
     */
    private var haveGotResults = false
    private lateinit var youtubeFragment: YouTubePlayerFragment
    /**
     * Stays null until onInitializationSuccess, so the safe calls on it do nothing before then.
     */
    private var youTubePlayer: YouTubePlayer? = null
    private var camUrl: String? = null
    private var camId: String? = null
    private var webCamModel: Webcam? = null
    private lateinit var ads2: View

    private fun initViews() {
        findViewById<ImageView>(R.id.ivBackArrow).setOnClickListener(this)
        findViewById<ImageView>(R.id.ivBackward).setOnClickListener(this)
        findViewById<ImageView>(R.id.ivForward).setOnClickListener(this)
        findViewById<View>(R.id.cvStreetView).setOnClickListener(this)

        // The YouTube fragment is a framework fragment, so it is looked up through fragmentManager
        // and not the support manager.
        youtubeFragment =
            fragmentManager.findFragmentById(R.id.youtubeFragment) as YouTubePlayerFragment
        try {
            youtubeFragment.initialize(getString(R.string.youtube_api_key), this@LiveWebCamDetailedActivity)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        ads2 = findViewById(R.id.adsLayout2)

        webCamModel = intent.getParcelableExtra("TO_DETAILED_WEBCAM_ACTIVITY")
        if (webCamModel != null) {
            camUrl = webCamModel?.cameraLink
            camId = camUrl?.replace("https://www.youtube.com/embed/","")
            findViewById<TextView>(R.id.tvHeader1).text = webCamModel?.cameraName
            haveGotResults = true
            val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
            recyclerView.layoutManager =
                LinearLayoutManager(this@LiveWebCamDetailedActivity, LinearLayoutManager.HORIZONTAL, false)
            // The adapter receives the shared camera list, the shared selected index and this
            // activity as the listener that itemClicked serves.
            val adapter = WebCamListAdapter(
                this@LiveWebCamDetailedActivity,
                LiveWebCamActivity.listCameras,
                LiveWebCamActivity.positionClicked,
                this@LiveWebCamDetailedActivity
            )
            findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
            findViewById<RecyclerView>(R.id.recyclerView).scrollToPosition(
                LiveWebCamActivity.positionClicked
            )
        } else
            Toast.makeText(
                this@LiveWebCamDetailedActivity,
                "Cannot Show Live Streaming for this Video Link.",
                Toast.LENGTH_SHORT
            ).show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window features must be requested before setContentView, or the framework throws.
        window.requestFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(R.layout.activity_live_web_cam_detailed_new)
        initViews()
    }


    override fun onStart() {
        super.onStart()
        try {
            // The lifecycle calls are forwarded to the fragment after super on the way up, and
            // before super on the way down.
            youtubeFragment.onStart()
        } catch (e: Exception) {
        }
    }

    override fun onResume() {
        super.onResume()
        try {
            youtubeFragment.onResume()
        } catch (e: Exception) {
        }

    }

    override fun onPause() {
        try {
            youtubeFragment.onPause()
        } catch (e: Exception) {
        }

        super.onPause()
    }

    override fun onStop() {
        try {
            youtubeFragment.onStop()
        } catch (e: Exception) {
        }

        super.onStop()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Lets the fragment store its own player state in the same bundle.
        youtubeFragment.onSaveInstanceState(outState)
    }

    override fun onFullscreen(fullScreen: Boolean) {
        isFullScreen = fullScreen
    }

    /**
     * webcam must be non-null; the !! throws otherwise.
     */
    override fun itemClicked(position: Int, webcam: Webcam?) {
        camUrl = webcam!!.cameraLink
        // The id is updated even when no player exists yet, so a later successful initialization
        // loads the most recent choice.
        camId = camUrl?.replace("https://www.youtube.com/embed/","")
        Log.d(
            "CamLogger:",
            "Cam $position : $camUrl"
        )
        findViewById<TextView>(R.id.tvHeader1).text = webcam.cameraName
        webCamModel = webcam
        try {
            // This does nothing until the player is ready.
            youTubePlayer?.loadVideo(camId)
            youTubePlayer?.play()
        } catch (e: Exception) {
        }
    }

    override fun onInitializationFailure(
        provider: YouTubePlayer.Provider?,
        errorReason: YouTubeInitializationResult?
    ) {
        Toast.makeText(
            this@LiveWebCamDetailedActivity,
            "Cannot Show Web Cam",
            Toast.LENGTH_SHORT
        ).show()
    }

    override fun onInitializationSuccess(
        provider: YouTubePlayer.Provider?,
        player: YouTubePlayer?,
        wasRestored: Boolean
    ) {
        youTubePlayer = player
        // The fullscreen button and listener are set up only alongside a loaded video.
        if (haveGotResults) {
            try {
                youTubePlayer?.loadVideo(camId)
                youTubePlayer?.setShowFullscreenButton(true)
                youTubePlayer?.setOnFullscreenListener(this)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    override fun onBackPressed() {
        // Closes this screen directly instead of going through the default back handling.
        finish()
    }

    override fun onClick(item: View?) {
        when (item?.id) {
            R.id.ivBackArrow -> onBackPressed()
            // The cam shown is handed to the Street View screen as a place.
            R.id.cvStreetView -> webCamModel?.let {
                val intent = Intent(this, DetailedStreetViewForWebCamsActivity::class.java)
                intent.putExtra(
                    "STREET_VIEW_ITEM_TO_DETAIL_ACTIVITY_MAIN",
                    StreetViewItem(it.cameraLatitude.toDouble(), it.cameraLongitude.toDouble(), it.cameraName)
                )
                // The Street View intent goes to the helper together with the current interstitial
                // and two analytics event names, rather than being started here.
                AdActionHelper.adBeforeClickSimple(
                    this,
                    InterstitialAdLoader.adMobInterstitialAd,
                    intent,
                    AnalyticsEventNames.SPECIFIC_WEBCAM_TO_STREET_VIEW_CLICK_GOING,
                    AnalyticsEventNames.SPECIFIC_WEBCAM_TO_STREET_VIEW_IMPRESSION_GOING
                )
            }
            // Keeps the shared index at 0 or above. The button only moves the index and scrolls
            // the strip.
            R.id.ivBackward -> if (LiveWebCamActivity.positionClicked > 0) {
                try {
                    LiveWebCamActivity.positionClicked--
                    Log.d("CamLogger:", "Backing: ${LiveWebCamActivity.positionClicked}")
                    findViewById<RecyclerView>(R.id.recyclerView).scrollToPosition(
                        LiveWebCamActivity.positionClicked
                    )
                } catch (e: Exception) {
                }
            }
            // Keeps the index at most size - 1. For example, with 5 cameras a forward tap at index
            // 4 is ignored.
            R.id.ivForward -> if (LiveWebCamActivity.positionClicked < LiveWebCamActivity.listCameras.size - 1) {
                try {
                    LiveWebCamActivity.positionClicked++
                    Log.d("CamLogger:", "Forwarding: ${LiveWebCamActivity.positionClicked}")
                    findViewById<RecyclerView>(R.id.recyclerView).scrollToPosition(
                        LiveWebCamActivity.positionClicked
                    )
                } catch (e: Exception) {
                }
            }
        }
    }

}
