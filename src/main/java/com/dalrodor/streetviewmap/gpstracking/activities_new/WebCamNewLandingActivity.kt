/*
 * Loads a list of webcams from a bundled JSON asset, shows them in a horizontal RecyclerView and
 * plays the chosen one's YouTube video in an embedded player fragment. initViews asks the player
 * to initialize and then fills the list. When the player is ready, onInitializationSuccess cues
 * the first camera's id, but only if haveGotResults was set. Later taps reach itemClicked, which
 * loads the tapped camera's id. Back presses go through three stages: leave fullscreen, then show
 * a random-camera dialog once, then run the ad-backed exit.
 */
package com.dalrodor.streetviewmap.gpstracking.activities_new

import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.youtube.player.YouTubeInitializationResult
import com.google.android.youtube.player.YouTubePlayer
import com.google.android.youtube.player.YouTubePlayerFragment
import com.dalrodor.streetviewmap.gpstracking.activity.LiveWebCamActivity
import com.dalrodor.streetviewmap.gpstracking.pro.R
import com.dalrodor.streetviewmap.gpstracking.utils.AnalyticsEventNames
import ads.core.adapter.WebCamAdapter2
import ads.core.dialog.WebCamDialog
import ads.core.helper.AdActionHelper
import ads.core.helper.InterstitialAdLoader
import ads.core.listener.DismissListener
import ads.core.listener.ItemSelectListener
import ads.core.model.Webcam
import kotlin.random.Random
import org.json.JSONArray
import org.json.JSONObject

class WebCamNewLandingActivity : AppCompatActivity(), ItemSelectListener,
    YouTubePlayer.OnInitializedListener, YouTubePlayer.OnFullscreenListener {
    private var recyclerViewTabs: RecyclerView? = null
    /**
     * Filled once by fillList and passed as-is to the adapter; openRandomDialog also picks from
     * it.
     */
    var listCameras: ArrayList<Webcam> = ArrayList()
    /**
     * Only updated after onInitializationSuccess registers this activity as the player's
     * fullscreen listener, so it stays false until then.
     */
    private var isFullScreen: Boolean = false
    /**
     * Set only when a first camera id has been derived; onInitializationSuccess checks it before
     * cueing.
     */
    private var haveGotResults: Boolean = false
    private var camUrl: String? = ""
    private var camId: String? = ""
    /**
     * Set once the dialog has shown and never cleared here, so later back presses skip the dialog.
     */
    private var isOpen: Boolean = false

    private lateinit var youtubeFragment: YouTubePlayerFragment
    /**
     * Null until onInitializationSuccess, so every player call uses ?. and does nothing before
     * then.
     */
    private var youTubePlayer: YouTubePlayer? =
        null
    private var webCamModel: Webcam? = null

    /**
     * Appends to listCameras, so each extra call would add every parsed entry again.
     */
    private fun fillList() {
        val jsonString = readJsonFromAssets()
        listCameras.addAll(parseJsonStringToWebcamList(jsonString))
    }


    private fun initViews() {
        // YouTubePlayerFragment is a framework fragment, so it is found through the platform
        // fragmentManager rather than the support one.
        youtubeFragment =
            fragmentManager.findFragmentById(R.id.youtubeFragment) as YouTubePlayerFragment
        try {
            // The outcome arrives later through onInitializationSuccess or onInitializationFailure
            // on this activity.
            youtubeFragment.initialize(getString(R.string.youtube_api_key), this)

        } catch (e: Exception) {
            e.printStackTrace()
        }
        recyclerViewTabs = findViewById(R.id.recyclerViewMainNew)

        recyclerViewTabs!!.layoutManager =
            LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)

        // With no cameras, the back press below finds the list empty, so it skips the dialog and
        // goes straight to the ad-backed exit.
        fillList()
        if (listCameras.size > 0) {
            val webcamAdapter = WebCamAdapter2(
                this,
                listCameras, this
            )
            recyclerViewTabs!!.adapter = webcamAdapter
            // For example, the embed prefix followed by abc123 gives camId abc123; a link without
            // that prefix is kept whole as the id.
            webCamModel = listCameras[0]
            if (webCamModel != null) {
                camUrl = webCamModel!!.cameraLink
                // The video id is the embed link without its prefix
                camId = camUrl?.replace("https://www.youtube.com/embed/", "")
                haveGotResults = true


            } else {
                Toast.makeText(
                    this@WebCamNewLandingActivity,
                    "Cannot Show Live Streaming for this Video Link.",
                    Toast.LENGTH_SHORT
                ).show()
            }
        } else {
            Toast.makeText(this@WebCamNewLandingActivity, "No Camera!", Toast.LENGTH_SHORT).show()
            this@WebCamNewLandingActivity.onBackPressed()
        }
    }


    /**
     * Picks an index in [0, size), for example 0 to 4 for five cameras. Any exception, including
     * from an empty list, is swallowed and isOpen stays false.
     */
    private fun openRandomDialog() {
        try {
            val random = Random.nextInt(listCameras.size)
            val webcamModel = listCameras[random]
            val dialog = WebCamDialog(
                this@WebCamNewLandingActivity,
                webcamModel,
                object : DismissListener {
                    override fun onDismissed() {

                        // Dismissing the suggestion dialog exits through the same ad helper as the
                        // final back-press branch.
                        AdActionHelper.adOnBackPressSimple(
                            this@WebCamNewLandingActivity,
                            InterstitialAdLoader.adMobInterstitialAd,
                            AnalyticsEventNames.COMPASS_ACTIVITY_CLICK_BACKPRESSED,
                            AnalyticsEventNames.COMPASS_ACTIVITY_IMPRESSION_BACKPRESSED)
                    }
                })
            dialog.show()
            isOpen = true

        } catch (e: Exception) {

        }
    }

    /**
     * Every key is read with getString, so one entry missing a key throws JSONException and no
     * list is returned.
     */
    private fun parseJsonStringToWebcamList(jsonString: String): ArrayList<Webcam> {
        val webcamList: ArrayList<Webcam> = ArrayList(0)
        val jsonArray = JSONArray(jsonString)
        val length = jsonArray.length()
        for (i in 0 until length) {
            val jsonObject: JSONObject = jsonArray.getJSONObject(i)
            val webcamNew = Webcam()

            webcamNew.cameraCountry = jsonObject.getString("cam_countrie")
            webcamNew.cameraLink = jsonObject.getString("cam_link")
            webcamNew.cameraName = jsonObject.getString("cam_name")
            webcamNew.cameraCity = jsonObject.getString("cam_city")
            webcamNew.cameraLatitude = jsonObject.getString("cam_latitude")
            webcamNew.cameraLongitude = jsonObject.getString("cam_longitude")
            webcamNew.cameraId = jsonObject.getString("cam_id")
            webcamNew.cameraCountryCode = jsonObject.getString("cam_countrie_code")
            webcamList.add(webcamNew)
        }
        return webcamList
    }


    /**
     * Reads the whole asset as text; any failure returns an empty string.
     */
    private fun readJsonFromAssets(): String {
        var jsonString = ""
        try {
            jsonString = assets.open("camsdataold.json").bufferedReader().use { it.readText() }
        } catch (e: Exception) {

        }
        return jsonString
    }

    /**
     * Called by the adapter on a tap. Unlike cueVideo, loadVideo starts playback at once. Before
     * the player exists, only camUrl and camId change.
     */
    override fun itemClicked(position: Int, webCamModel: Webcam?) {
        camUrl = webCamModel!!.cameraLink
        camId = camUrl?.replace("https://www.youtube.com/embed/", "")
        Log.d("CamLogger:", "Cam $position : $camUrl")
        try {
            youTubePlayer?.loadVideo(camId)
        } catch (e: Exception) {
        }

    }

    /**
     * The fullscreen check comes first, so a back press in fullscreen only leaves fullscreen and
     * never opens the dialog.
     */
    override fun onBackPressed() {
        if (isFullScreen) {
            try {
                youTubePlayer?.setFullscreen(false)
            } catch (e: Exception) {
            }

        } else if (!isOpen && listCameras.size > 0) {
            // The first back press from normal view suggests a random camera; the dialog's
            // dismiss leaves the screen.
            openRandomDialog()
        } else {
            // Reached once the dialog has been shown or when the list is empty.
            AdActionHelper.adOnBackPressSimple(
                this@WebCamNewLandingActivity,
                InterstitialAdLoader.adMobInterstitialAd,
                AnalyticsEventNames.COMPASS_ACTIVITY_CLICK_BACKPRESSED,
                AnalyticsEventNames.COMPASS_ACTIVITY_IMPRESSION_BACKPRESSED
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_cam_new_landing)
        initViews()

    }

    override fun onFullscreen(isFullScreen: Boolean) {
        this.isFullScreen = isFullScreen
    }

    override fun onInitializationFailure(provider: YouTubePlayer.Provider?, result: YouTubeInitializationResult?) {
        Toast.makeText(this, "Cannot Show Web Cam", Toast.LENGTH_SHORT).show()
    }

    override fun onInitializationSuccess(
        provider: YouTubePlayer.Provider?,
        player: YouTubePlayer?,
        wasRestored: Boolean
    ) {
        // The player only exists from this point, which is why the fullscreen listener is
        // registered here and not in initViews.
        youTubePlayer = player
        if (haveGotResults) {
            try {
                // cueVideo prepares the video without playing it, so play() is needed to start it.
                youTubePlayer?.cueVideo(camId)
                youTubePlayer?.play()
                youTubePlayer?.setOnFullscreenListener(this)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    /**
     * Each lifecycle callback is forwarded to the player fragment with exceptions swallowed so the
     * activity's own lifecycle still completes. Pause and stop forward before super; start and
     * resume forward after it.
     */
    override fun onPause() {
        try {
            youtubeFragment.onPause()
        } catch (e: Exception) {

        }

        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        try {
            youtubeFragment.onResume()

        } catch (e: Exception) {
        }

    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        try {
            // The fragment writes its state into the same bundle after the activity's own state.
            youtubeFragment.onSaveInstanceState(outState)

        } catch (e: Exception) {

        }

    }

    override fun onStart() {
        super.onStart()
        try {
            youtubeFragment.onStart()
        } catch (e: Exception) {

        }

    }

    override fun onStop() {
        try {
            youtubeFragment.onStop()
        } catch (e: Exception) {

        }

        super.onStop()
    }

}
