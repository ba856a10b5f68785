/*
 * Builds a two-column grid of feature cards, a settings button and a banner, then keeps a location
 * engine running between onStart and onStop. onStart either starts updates or asks for fine
 * location, and a granted answer in onRequestPermissionsResult starts them too; onStop removes the
 * callback and drops the engine so the next onStart builds a new one. The activity is its own
 * LocationEngineCallback, so the first fix and the repeated updates both land in onSuccess. Card
 * clicks and Back go through openScreen, which hands an Intent and two analytics event names to
 * AdActionHelper with the interstitial from InterstitialAdLoader.
 */
package com.dalrodor.streetviewmap.gpstracking.activities_new

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Looper
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.dalrodor.streetviewmap.gpstracking.activity.ExitActivity
import com.dalrodor.streetviewmap.gpstracking.pro.R
import com.dalrodor.streetviewmap.gpstracking.utils.AnalyticsEventNames
import com.dalrodor.streetviewmap.gpstracking.utils.GeoUtils
import com.dalrodor.streetviewmap.gpstracking.utils.MenuItemsProvider
import com.dalrodor.streetviewmap.gpstracking.utils.NearbyLocationState
import ads.core.ViewIds
import ads.core.adapter.MainItemsAdapter
import ads.core.helper.AdActionHelper
import ads.core.helper.AdManager
import ads.core.helper.InterstitialAdLoader
import ads.core.listener.ViewHolderClickListener
import app.location.engine.LocationEngine
import app.location.engine.LocationEngineCallback
import app.location.engine.LocationEngineProvider
import app.location.engine.LocationEngineRequest
import app.location.engine.LocationEngineResult

/**
 * Main menu: one card per feature of MenuItemsProvider.fillMainItemsList. While it is shown, the
 * location engine keeps NearbyLocationState's position and address up to date for the features.
 */
class MainLatestActivity : AppCompatActivity(), ViewHolderClickListener,
    LocationEngineCallback<LocationEngineResult> {

    /**
     * Non-null only while updates are registered; startLocationUpdates and onStop use it to
     * register and remove at most once.
     */
    private var locationEngine: LocationEngine? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main_latest)

        val recyclerView = findViewById<RecyclerView>(R.id.recyclerViewBtns)
        recyclerView.layoutManager = GridLayoutManager(this, 2)
        recyclerView.adapter = MainItemsAdapter(MenuItemsProvider.fillMainItemsList(this), this, this)

        findViewById<ImageView>(ViewIds.ivRemoveAds).setOnClickListener {
            startActivity(Intent(this, SettingsActivity::class.java))
        }

        initBannerAds()
    }

    private fun initBannerAds() {
        val layout = findViewById<LinearLayout>(R.id.adView)
        val mAdView = AdView(this)
        // Size and unit id are set before the view is added and loaded; an AdView accepts each of
        // them only once.
        mAdView.adSize = AdSize.BANNER
        mAdView.adUnitId = AdManager.banner_admob_inApp
        layout.addView(mAdView)
        AdManager.loadAdMobBannerAppAdNew(this, mAdView, layout)
    }

    override fun onStart() {
        super.onStart()
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
            == PackageManager.PERMISSION_GRANTED
        ) {
            startLocationUpdates()
        } else {
            // A denial starts nothing; since onStart asks again whenever the permission is
            // missing, the prompt returns on the next start.
            ActivityCompat.requestPermissions(
                this, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), LOCATION_REQUEST_CODE
            )
        }
    }

    override fun onStop() {
        super.onStop()
        // Removing the callback here stops updates while the activity is hidden; setting the field
        // to null lets the next onStart register again.
        locationEngine?.removeLocationUpdates(this)
        locationEngine = null
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only one permission is asked, so grantResults[0] is its answer; an empty array, as when
        // the request is cancelled, starts nothing.
        if (requestCode == LOCATION_REQUEST_CODE && grantResults.isNotEmpty()
            && grantResults[0] == PackageManager.PERMISSION_GRANTED
        ) {
            startLocationUpdates()
        }
    }

    private fun startLocationUpdates() {
        // Returns early when updates are already registered, so a second call before onStop adds
        // no duplicate callback.
        if (locationEngine != null) {
            return
        }
        val engine = LocationEngineProvider.getEngine(this)
        locationEngine = engine
        // The last known location gives onSuccess a position before the first update, which comes
        // after about LOCATION_INTERVAL ms, 1000 here, on the main thread.
        engine.getLastLocation(this)
        engine.requestLocationUpdates(
            LocationEngineRequest.Builder(LOCATION_INTERVAL)
                .setPriority(LocationEngineRequest.PRIORITY_HIGH_ACCURACY).build(),
            this, Looper.getMainLooper()
        )
    }

    override fun onSuccess(result: LocationEngineResult?) {
        // A result without a location, such as an empty last-location result, returns before
        // touching the shared state.
        val location = result?.lastLocation ?: return
        NearbyLocationState.myLat = location.latitude
        NearbyLocationState.myLng = location.longitude
        NearbyLocationState.myAltitude = location.altitude
        // Looked up on each update, so the address follows the latest coordinates.
        NearbyLocationState.myAddress =
            GeoUtils.getAddressFromLocation(this, location.latitude, location.longitude)
        // Set on each fix; nothing in this activity clears it.
        NearbyLocationState.shouldGetNearbyData = true
    }

    /**
     * A failure changes nothing, so NearbyLocationState keeps the last stored position.
     */
    override fun onFailure(exception: Exception) {
    }

    override fun doForClick(position: Int, viewHolder: MainItemsAdapter.ViewHolder) {
        // Positions outside 0 to 5 match no branch and do nothing.
        when (position) {
            0 -> openScreen(
                StreetViewNewLandingActivity::class.java,
                AnalyticsEventNames.MAIN_TO_STREET_VIEW_CLICK_GOING,
                AnalyticsEventNames.MAIN_TO_STREET_VIEW_IMPRESSION_GOING
            )
            1 -> openScreen(
                NavigationNewLandingActivity::class.java,
                AnalyticsEventNames.MAIN_TO_NAVIGATION_CLICK_GOING,
                AnalyticsEventNames.MAIN_TO_NAVIGATION_IMPRESSION_GOING
            )
            2 -> openScreen(
                NearbyPlacesNewActivity::class.java,
                AnalyticsEventNames.MAIN_TO_NEARBY_CLICK_GOING,
                AnalyticsEventNames.MAIN_TO_NEARBY_IMPRESSION_GOING
            )
            3 -> openScreen(
                WebCamNewLandingActivity::class.java,
                AnalyticsEventNames.MAIN_TO_WEB_CAM_CLICK_GOING,
                AnalyticsEventNames.MAIN_TO_WEB_CAM_IMPRESSION_GOING
            )
            4 -> openScreen(
                MyEarthMapNewActivity::class.java,
                AnalyticsEventNames.MAIN_TO_EARTH_MAP_CLICK_GOING,
                AnalyticsEventNames.MAIN_TO_EARTH_MAP_IMPRESSION_GOING
            )
            5 -> openScreen(
                MyLocationNewActivity::class.java,
                AnalyticsEventNames.MAIN_TO_LOCATION_CLICK_GOING,
                AnalyticsEventNames.MAIN_TO_LOCATION_IMPRESSION_GOING
            )
        }
    }

    /**
     * Back leaves through the exit screen, whose "No" brings a new main menu.
     */
    override fun onBackPressed() {
        openScreen(
            ExitActivity::class.java,
            AnalyticsEventNames.MAIN_TO_EXIT_CLICK_GOING,
            AnalyticsEventNames.MAIN_TO_EXIT_IMPRESSION_GOING
        )
    }

    // The feature screens come back with a new main menu, so this one is finished when they open.
    private fun openScreen(screen: Class<*>, eventClick: String, eventImp: String) {
        AdActionHelper.adBeforeClickWithSwipe(
            this,
            InterstitialAdLoader.adMobInterstitialAd,
            Intent(this, screen),
            eventClick,
            eventImp
        )
    }

    companion object {
        /**
         * Matched in onRequestPermissionsResult to tell this request apart.
         */
        private const val LOCATION_REQUEST_CODE = 1
        /**
         * Update interval in milliseconds for the engine request.
         */
        private const val LOCATION_INTERVAL = 1000L
    }
}
