/*
 * Lists the webcams bundled in a JSON asset and opens LiveWebCamDetailedActivity for the one
 * tapped. onCreate calls initViews, which reads the asset as text, parses it into Webcam objects
 * and stores them in the companion's listCameras before binding a WebCamAdapter; the banner is
 * added afterwards. The companion fields live for the whole process rather than one screen, so the
 * list and the last tapped position stay readable after this activity is gone.
 */
package com.dalrodor.streetviewmap.gpstracking.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.dalrodor.streetviewmap.gpstracking.pro.R
import com.dalrodor.streetviewmap.gpstracking.utils.AnalyticsEventNames
import com.dalrodor.streetviewmap.gpstracking.utils.GeoUtils
import ads.core.ViewIds
import ads.core.adapter.WebCamAdapter
import ads.core.helper.AdActionHelper
import ads.core.helper.AdManager
import ads.core.helper.InterstitialAdLoader
import ads.core.listener.PositionClickListener
import ads.core.model.Webcam
import org.json.JSONArray
import org.json.JSONObject

class LiveWebCamActivity : AppCompatActivity(), PositionClickListener {
    private lateinit var recyclerView: RecyclerView

    companion object {
        var listCameras: ArrayList<Webcam> = ArrayList()
        /**
         * Stays 0 until the first tap; doClickForPosition overwrites it before starting the
         * detailed screen.
         */
        var positionClicked: Int = 0
    }

    private fun fillList() {
        val jsonString = readJsonFromAssets()
        val webcams = parseJsonStringToWebcamList(jsonString)
        // The asset's entries replace the shared list, so each visit lists every camera once.
        listCameras = webcams

    }

    private fun initAds2() {
        var adView: AdView? = null
        val adsContainer = findViewById<LinearLayout>(R.id.adView)
        adView = AdView(this)
        adView.setAdSize(AdSize.BANNER)
        adView.setAdUnitId(AdManager.banner_admob_inApp)
        adsContainer.addView(adView)

        AdManager.loadAdMobBannerAppAdNew(this@LiveWebCamActivity, adView, adsContainer)

    }

    private fun initViews() {
        findViewById<ImageView>(ViewIds.ivBackArrow).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                onBackPressed()
            }
        })
        recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(this)
        fillList()
        // With an empty list no adapter is set, so the recycler shows nothing.
        if (listCameras.size > 0) {
            val adapter = WebCamAdapter(this, listCameras, this)
            recyclerView.adapter = adapter
        }

        // The list is local data and still shows offline; the missing connection only produces a
        // warning toast.
        if (!GeoUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, "You need an active internet connection to view Thumbnails of Live Web Cams.", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Each array element must be an object holding all eight keys, spelled as they stand;
     * getString throws JSONException for a missing key, which ends the whole parse. Coordinates
     * are kept as strings.
     */
    private fun parseJsonStringToWebcamList(jsonString: String): ArrayList<Webcam> {
        val webcamList: ArrayList<Webcam> = ArrayList(0)

        val jsonArray = JSONArray(jsonString)

        jsonArray.let {
            val length = jsonArray.length()
            for (index in 0 until length) {
                val jsonObject: JSONObject = jsonArray.getJSONObject(index)
                val webcam = Webcam()

                webcam.cameraCountry = jsonObject.getString("cam_countrie")
                webcam.cameraLink = jsonObject.getString("cam_link")
                webcam.cameraName = jsonObject.getString("cam_name")
                webcam.cameraCity = jsonObject.getString("cam_city")
                webcam.cameraLatitude = jsonObject.getString("cam_latitude")
                webcam.cameraLongitude = jsonObject.getString("cam_longitude")
                webcam.cameraId = jsonObject.getString("cam_id")
                webcam.cameraCountryCode = jsonObject.getString("cam_countrie_code")
                webcamList.add(webcam)
            }
        }

        return webcamList
    }

    /**
     * Reads the whole asset into one string; use closes the reader, and any failure yields an
     * empty string instead of an exception.
     */
    private fun readJsonFromAssets(): String {
        var fileContents = ""
        try {
            fileContents = this.assets.open("camsdataold.json").bufferedReader().use { it.readText() }
        } catch (e: Exception) {

        }
        return fileContents
    }




    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_live_web_cam)
        initViews()
        initAds2()

    }

    override fun doClickForPosition(positionClicked: Int, webcam: Webcam?) {
        // The parameter shadows the companion property of the same name, so the class qualifier is
        // needed to store the value.
        LiveWebCamActivity.positionClicked = positionClicked
        val intent = Intent(this, LiveWebCamDetailedActivity::class.java)
        intent.putExtra("TO_DETAILED_WEBCAM_ACTIVITY", webcam)
        startActivity(intent)
    }
    override fun onBackPressed() {
        // Back goes through AdActionHelper with the shared interstitial and does not call super.
        AdActionHelper.adOnBackPressSimple(this, InterstitialAdLoader.adMobInterstitialAd, AnalyticsEventNames.COMPASS_ACTIVITY_CLICK_BACKPRESSED, AnalyticsEventNames.COMPASS_ACTIVITY_IMPRESSION_BACKPRESSED)
    }
}
