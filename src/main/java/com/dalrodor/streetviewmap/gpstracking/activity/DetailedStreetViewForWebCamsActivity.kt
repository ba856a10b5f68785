/*
 * Shows one street view item's location as a single marker on a Mapbox satellite map, and on tap
 * hands that location to the Google Maps street view. onCreate sets the Mapbox token, inflates the
 * layout, reads the coordinates from the intent, and only then requests the map asynchronously.
 * Because the coordinates arrive before the map, addMarkerAnAnimate is called from both initViews
 * and onMapReady, and it only works once onMapReady has set isMapSynched. Every lifecycle callback
 * is forwarded to mapView.
 */
package com.dalrodor.streetviewmap.gpstracking.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.dalrodor.streetviewmap.gpstracking.pro.R
import com.dalrodor.streetviewmap.gpstracking.utils.AnalyticsEventNames
import com.dalrodor.streetviewmap.gpstracking.utils.AppConstants
import com.mapbox.mapboxsdk.Mapbox
import com.mapbox.mapboxsdk.annotations.MarkerOptions
import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback
import ads.core.helper.AdActionHelper
import ads.core.helper.AdManager
import ads.core.helper.InterstitialAdLoader
import ads.core.helper.RemoveAdsChecker
import ads.core.model.StreetViewItem

class DetailedStreetViewForWebCamsActivity : AppCompatActivity(), View.OnClickListener, OnMapReadyCallback {

    private lateinit var mapView: MapView
    private var mapboxMap: MapboxMap? = null
    /**
     * Both coordinates stay 0.0 until initViews copies them from the intent; elsewhere exactly 0.0
     * is read as not set, which also excludes points on the equator or the prime meridian.
     */
    private var latitude = 0.0
    private var longitude = 0.0
    private var isMapSynched = false
    /**
     * Returns at once unless the map is ready and both coordinates are non-zero, so whichever of
     * initViews and onMapReady runs last draws the marker and moves the camera.
     */
    private fun addMarkerAnAnimate() {
        if (!isMapSynched || latitude == 0.0 || longitude == 0.0)
            return
        try {
            // Clearing first removes earlier annotations, so a repeated call still leaves one
            // marker.
            mapboxMap?.clear()
            mapboxMap?.let { map ->
                val markerOptions = MarkerOptions()
                markerOptions.title("Place")
                markerOptions.position(LatLng(latitude, longitude))
                map.addMarker(markerOptions)
            }
        } catch (e: Exception) {

        }
        animateCameraTwoDMapBox()


    }





    /**
     * Same target and zoom as animateCameraTwoDMapBox, but a 60 degree tilt and a bearing of -10
     * give a perspective view instead of a near top-down one.
     */
    private fun animateCameraThreeDMapBox() {
        try {
            val position = CameraPosition.Builder()
            position.target(LatLng(latitude, longitude))
            position.zoom(16.0)
            position.tilt(60.0)
            position.bearing(-10.0)

            mapboxMap?.animateCamera(CameraUpdateFactory.newCameraPosition(position.build()))
        } catch (e: Exception) {
        }
    }

    /**
     * Zoom 16 with a 12 degree tilt and a 1 degree bearing keeps the view almost flat and north-up
     * over the marker.
     */
    private fun animateCameraTwoDMapBox() {
        try {
            val position = CameraPosition.Builder()
            position.target(LatLng(latitude, longitude))
            position.zoom(16.0)
            position.tilt(12.0)
            position.bearing(1.0)

            mapboxMap?.animateCamera(CameraUpdateFactory.newCameraPosition(position.build()))
        } catch (e: Exception) {
        }
    }
    /**
     * The banner view is always created and added to the container, but it is loaded only when
     * shouldGiveAds returns true.
     */
    private fun initAds() {
        val removeAdsChecker: RemoveAdsChecker?=RemoveAdsChecker(this)
        val adsContainer = findViewById<LinearLayout>(R.id.adView)
        val adView = AdView(this)
        adView.setAdSize(AdSize.BANNER)
        adView.setAdUnitId(AdManager.banner_admob_inApp)
        adsContainer.addView(adView)

            if (removeAdsChecker!!.shouldGiveAds()) {

                AdManager.loadAdMobBannerAppAdNew(this@DetailedStreetViewForWebCamsActivity, adView, adsContainer)

            }

    }
    private fun initMapBoxMap(savedInstanceState: Bundle?) {
        mapView = findViewById<MapView>(R.id.mapView)
        // The MapView needs onCreate with the saved state before getMapAsync, which later calls
        // back onMapReady on this activity.
        mapView.onCreate(savedInstanceState)
        mapView.getMapAsync(this)
    }

    private fun initViews() {
        findViewById<View>(R.id.backBtn).setOnClickListener(this)
        findViewById<View>(R.id.cvStreetView).setOnClickListener(this)


        // The item must arrive under this key; when the extra is absent the run branch throws, so
        // the screen cannot open without it.
        intent.getParcelableExtra<Parcelable>("STREET_VIEW_ITEM_TO_DETAIL_ACTIVITY_MAIN")?.let {
            val streetViewItem = it as StreetViewItem?
            if (streetViewItem != null) {
                latitude = streetViewItem.latitude
                longitude = streetViewItem.longitude
                Log.d("MYVALUES", ": $latitude : $longitude")

                // isMapSynched is still false here because the map is requested only after
                // initViews returns, so this call stops at its guard and onMapReady places the
                // marker.
                addMarkerAnAnimate()
            } else {
                Log.d("MYVALUES", ": Null")
            }
        } ?: kotlin.run {

            throw NullPointerException()
        }
    }

    private fun setMyAccessToken() {

        try {
            // A token stored under AppConstants.MAPBOX_KEY_USING in private preferences wins; when
            // none is stored, AdManager.mapbox_token_1 is used.
            val accessToken = getSharedPreferences("MAPBOX_KEY_PREFS", Context.MODE_PRIVATE).getString(AppConstants.MAPBOX_KEY_USING, AdManager.mapbox_token_1)

            Mapbox.getInstance(this, accessToken)
            Mapbox.setAccessToken(accessToken)
        } catch (e: Exception) {
        }
    }

    override fun onBackPressed() {
        AdActionHelper.adOnBackPressSimple(this, InterstitialAdLoader.adMobInterstitialAd, AnalyticsEventNames.COMPASS_ACTIVITY_CLICK_BACKPRESSED, AnalyticsEventNames.COMPASS_ACTIVITY_IMPRESSION_BACKPRESSED)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.backBtn -> {
                onBackPressed()
            }

            R.id.cvStreetView -> {
                if (latitude != 0.0 && longitude != 0.0)
                    try {
                        // For latitude 40.5 and longitude -3.7 this builds
                        // google.streetview:cbll=40.5,-3.7.
                        val gmmIntentUri = Uri.parse("google.streetview:cbll=" + latitude + "," + longitude)
                        val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
                        // Pinning the package makes startActivity throw when that app is missing;
                        // the catch logs it and nothing opens.
                        mapIntent.setPackage("com.google.android.apps.maps")
                        startActivity(mapIntent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The token is set before setContentView because Mapbox must be initialised before a
        // MapView is inflated.
        setMyAccessToken()
        setContentView(R.layout.activity_detailed_street_view)

        initViews()
        initMapBoxMap(savedInstanceState)
        initAds()
    }

    /**
     * onDestroy, onPause and onStop forward to mapView before super, while the starting callbacks
     * call super first.
     */
    override fun onDestroy() {
        mapView.onDestroy()
        super.onDestroy()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mapView.onLowMemory()
    }

    override fun onMapReady(mapboxMap: MapboxMap) {
        this.mapboxMap = mapboxMap
        mapboxMap.setStyle("mapbox://styles/mapbox/satellite-streets-v11") {
            // The style is used as loaded; no layers are added to it.
        }
        isMapSynched = true
        addMarkerAnAnimate()
    }

    override fun onPause() {
        mapView.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        mapView.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mapView.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        mapView.onStart()
    }

    override fun onStop() {
        mapView.onStop()
        super.onStop()
    }
}
