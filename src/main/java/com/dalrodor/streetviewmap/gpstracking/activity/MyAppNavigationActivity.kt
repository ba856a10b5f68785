/*
 * Runs turn-by-turn navigation between two points passed in the launching intent, on the Mapbox
 * navigation UI. The order of work is: onCreate reads the coordinates, sets the access token and
 * initializes the navigation view, and the view's ready callback triggers fetchRoute. A successful
 * response hands the first route to startNavigation, which registers this activity as the
 * progress, instruction, speech and banner listener. The shouldGoBack, sheetVisible and
 * nightModeFab state is shared by the back handling and the bottom sheet callback, and the chosen
 * night mode is kept in default shared preferences across the recreate that toggling causes.
 */
package com.dalrodor.streetviewmap.gpstracking.activity

import android.app.Activity
import android.content.res.Configuration
import android.location.Location
import android.os.Bundle
import android.preference.PreferenceManager
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.dalrodor.streetviewmap.gpstracking.pro.R
import com.dalrodor.streetviewmap.gpstracking.utils.AnalyticsEventNames
import com.dalrodor.streetviewmap.gpstracking.utils.AppConstants
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.Mapbox
import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.services.android.navigation.ui.v5.NavigationView
import com.mapbox.services.android.navigation.ui.v5.NavigationViewOptions
import com.mapbox.services.android.navigation.ui.v5.listeners.BannerInstructionsListener
import com.mapbox.services.android.navigation.ui.v5.listeners.InstructionListListener
import com.mapbox.services.android.navigation.ui.v5.listeners.NavigationListener
import com.mapbox.services.android.navigation.ui.v5.voice.SpeechAnnouncement
import com.mapbox.services.android.navigation.ui.v5.OnNavigationReadyCallback
import com.mapbox.services.android.navigation.v5.navigation.NavigationRoute
import com.mapbox.services.android.navigation.v5.routeprogress.ProgressChangeListener
import com.mapbox.services.android.navigation.v5.routeprogress.RouteProgress
import ads.core.helper.AdActionHelper
import ads.core.helper.AdManager
import ads.core.helper.InterstitialAdLoader
import ads.core.helper.RemoveAdsChecker
import ads.core.model.RouteCoordinates
import com.mapbox.api.directions.v5.models.BannerInstructions
import com.mapbox.api.directions.v5.models.DirectionsResponse
import com.mapbox.api.directions.v5.models.DirectionsRoute
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MyAppNavigationActivity : AppCompatActivity(), OnNavigationReadyCallback,
    NavigationListener, ProgressChangeListener, InstructionListListener,
    com.mapbox.services.android.navigation.ui.v5.listeners.SpeechAnnouncementListener, BannerInstructionsListener {

    /**
     * Created in onCreate's initialize call; every lifecycle override forwards to it so the map
     * and navigation session follow the activity.
     */
    private lateinit var appNavigationView: NavigationView

    private var listShown = false
    /**
     * Tracks whether the summary bottom sheet is showing. The sheet callback sets it, and it
     * decides whether the night mode button comes back after the instruction list closes.
     */
    private var sheetVisible = true
    private val INITIAL_ZOOM = 18


    private lateinit var appScreenSpacer: View
    private lateinit var nightModeFab: FloatingActionButton

    /**
     * Both points stay null unless the intent carries the RouteCoordinates extra, and fetchRoute
     * sends a request only when both are set.
     */
    private var origin: Point? = null
    private var destination: Point? = null

    private var originLat = 0.0
    private var originLng = 0.0
    private var destLat = 0.0
    private var destLng = 0.0
    private var shouldGoBack = false

    /**
     * Replaced in setMyAccessToken by the stored or default token, and then used as the access
     * token for route requests.
     */
    private var myKey = "key"


    /**
     * Stores the mode under NIGHT_MODE, where nightModeFromPreferences reads it back on the next
     * onCreate.
     */
    private fun addNightModeToPreference(nightMode: Int) {
        val preferences = PreferenceManager.getDefaultSharedPreferences(this)
        val editor = preferences.edit()
        editor.putInt("NIGHT_MODE", nightMode)
        editor.apply()
    }

    private fun fetchRoute() {
        if (origin != null && destination != null) {
            // Request the route between origin and destination from the Mapbox service
            val builder = NavigationRoute.builder(this)
            builder.accessToken(myKey)
            builder.origin(origin!!)
            builder.destination(destination!!)
            // Alternatives are requested, but onResponse passes only the first route on.
            builder.alternatives(true)

            builder.build().getRoute(object : Callback<DirectionsResponse> {
                override fun onResponse(call: Call<DirectionsResponse>, response: Response<DirectionsResponse>) {
                    // A response with no body is routed to onFailure with the HTTP message, so
                    // both failure paths give the same toast and back behaviour.
                    response.body()?.let { routeResponse ->

                        try {
                            // Only the first route is used. An empty list throws here, is caught,
                            // and is handled as a failed request.
                            val route = routeResponse.routes()[0]
                            // Set before starting, so back can leave the screen once a route
                            // exists even if startNavigation throws.
                            shouldGoBack = true
                            startNavigation(route)
                        } catch (e: Exception) {
                            onFailure(call, e)
                        }
                    } ?: onFailure(call, Throwable(response.message()))
                }

                // Without a route, back leaves this screen, and the user is told why.
                override fun onFailure(call: Call<DirectionsResponse>, t: Throwable) {
                    shouldGoBack = true
                    Toast.makeText(this@MyAppNavigationActivity, "Cannot find route!", Toast.LENGTH_SHORT).show()
                }

            })
        }
    }

    private fun getCurrentNightMode(): Int {
        // Masks uiMode down to its night bits, so the result is compared against
        // Configuration.UI_MODE_NIGHT_YES in toggleNightMode.
        return resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
    }

    private fun initAds() {
        val removeAdsChecker = RemoveAdsChecker(this)
        val adLayout = findViewById<LinearLayout>(R.id.adView)
        val adView = AdView(this)
        adView.setAdSize(AdSize.BANNER)
        adView.setAdUnitId(AdManager.banner_admob_inApp)
        adLayout.addView(adView)
        // The empty AdView is added in every case, and a banner is loaded into it only when
        // shouldGiveAds returns true.
        if (removeAdsChecker.shouldGiveAds()) {
            AdManager.loadAdMobBannerAppAdNew(this, adView, adLayout)
        }
    }

    private fun initNightMode() {
        // Called before super.onCreate so that the stored mode is applied while the activity is
        // being created.
        AppCompatDelegate.setDefaultNightMode(nightModeFromPreferences())
    }

    private fun nightModeFromPreferences(): Int {
        val preferences = PreferenceManager.getDefaultSharedPreferences(this)
        // Returns 0 when nothing is stored, the same value onDestroy writes back when the activity
        // finishes.
        return preferences.getInt("NIGHT_MODE", 0)
    }

    private fun setBottomSheetCallback(navigationViewOptionsBuilder: NavigationViewOptions.Builder) {
        navigationViewOptionsBuilder.bottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }

            // Hiding the sheet hides the night mode button and anchors the spacer to the recenter
            // button. When a hidden sheet starts settling, both are restored to their positions
            // beside the summary sheet. sheetVisible becomes true only on EXPANDED.
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_SETTLING -> {
                        if (!sheetVisible) {
                            nightModeFab.show()
                            setSpeedWidgetAnchor(R.id.summaryBottomSheet)
                        }
                    }
                    BottomSheetBehavior.STATE_HIDDEN -> {
                        sheetVisible = false
                        nightModeFab.hide()
                        setSpeedWidgetAnchor(R.id.recenterBtn)
                    }
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        sheetVisible = true
                    }
                }

            }

        })

    }

    private fun setMyAccessToken() {
        try {
            val tempKey = getSharedPreferences(
                "MAPBOX_KEY_PREFS",
                Activity.MODE_PRIVATE
            ).getString(AppConstants.MAPBOX_KEY_USING, AdManager.mapbox_token_1)
            // A missing value throws here and is caught below, which leaves myKey unchanged.
            myKey = tempKey!!
            // Runs before setContentView in onCreate, so the Mapbox instance exists before the
            // layout with the navigation view is inflated.
            Mapbox.getInstance(this, myKey)

            Mapbox.setAccessToken(myKey)
        } catch (e: Exception) {

        }
    }

    private fun setSpeed(location: Location) {
        // Speed is reported in m/s; convert it to miles per hour
        val speedText = String.format("%d\nMPH", (location.speed.toDouble() * 2.2369).toInt())
        val spannableString: SpannableString = SpannableString(speedText)

        // The last four characters, the newline and "MPH", get size 16.
        spannableString.setSpan(
            AbsoluteSizeSpan(16),
            speedText.length - 4,
            speedText.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        spannableString.setSpan(
            AbsoluteSizeSpan(12), 0, speedText.length - 3,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )

    }


    private fun setSpeedWidgetAnchor(id: Int) {
        // CoordinatorLayout positions the spacer relative to the view with this id. Assigning the
        // params back is what makes the change take effect.
        val positionSpeedView =
            appScreenSpacer.layoutParams as CoordinatorLayout.LayoutParams
        positionSpeedView.anchorId = id
        appScreenSpacer.layoutParams = positionSpeedView
    }

    private fun setupNightModeFab() {
        nightModeFab.setOnClickListener {
            toggleNightMode()
        }
    }

    private fun startNavigation(directionsRoute: DirectionsRoute) {
        val navigationViewOptionsBuilder = NavigationViewOptions.builder()
        navigationViewOptionsBuilder.navigationListener(this)
        navigationViewOptionsBuilder.directionsRoute(directionsRoute)
        // Navigation follows real device locations rather than a simulated drive along the route.
        navigationViewOptionsBuilder.shouldSimulateRoute(false)
        navigationViewOptionsBuilder.progressChangeListener(this)
        navigationViewOptionsBuilder.instructionListListener(this)
        navigationViewOptionsBuilder.speechAnnouncementListener(this)
        navigationViewOptionsBuilder.bannerInstructionsListener(this)
        setBottomSheetCallback(navigationViewOptionsBuilder)
        setupNightModeFab()
        try {
            // Any exception from starting navigation is swallowed, and the screen stays as it is.
            appNavigationView.startNavigation(navigationViewOptionsBuilder.build())
        } catch (e: Exception) {

        }


    }

    private fun toggleNightMode() {
        toggleNightMode(getCurrentNightMode())
    }


    override fun onBackPressed() {
        // shouldGoBack becomes true only once a route has arrived or the request has failed, so
        // until then back shows the toast instead of leaving.
        if (!appNavigationView.onBackPressed()) {
            if (shouldGoBack) {
                // Leaving goes through the ad helper with the back-press analytics event names,
                // not through a direct finish.
                AdActionHelper.adOnBackPressSimple(
                    this,
                    InterstitialAdLoader.adMobInterstitialAd,
                    AnalyticsEventNames.COMPASS_ACTIVITY_CLICK_BACKPRESSED,
                    AnalyticsEventNames.COMPASS_ACTIVITY_IMPRESSION_BACKPRESSED
                )

            } else {
                Toast.makeText(this, "Please wait.\nFetching route.", Toast.LENGTH_SHORT).show()
            }

        }
    }

    override fun onCancelNavigation() {
        // Cancelling from the navigation UI behaves exactly like pressing back, including the wait
        // toast before a route arrives.
        onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.Theme_AppCompat_Light_NoActionBar)
        initNightMode()
        super.onCreate(savedInstanceState)
        setMyAccessToken()
        setContentView(R.layout.activity_navigation_live)
        appNavigationView = findViewById(R.id.navigationView)
        nightModeFab = findViewById(R.id.fabToggleNightMode)
        appScreenSpacer = findViewById(R.id.spacer)


        // Starts with the spacer attached to the summary sheet, matching sheetVisible's initial
        // value of true.
        setSpeedWidgetAnchor(R.id.summaryBottomSheet)


        val coordinates = intent.getParcelableExtra<RouteCoordinates>("NAVIGATIONNEW")
        coordinates?.let {

            Log.d("NAVIGATIONNEW", "Received")
            originLat = it.originLat
            originLng = it.originLng
            destLat = it.destLat
            destLng = it.destLng

            // Point.fromLngLat takes longitude first, unlike the LatLng used for the camera below.
            origin = Point.fromLngLat(it.originLng, it.originLat)
            destination = Point.fromLngLat(it.destLng, it.destLat)
        }

        val positionBuilder = CameraPosition.Builder()
        positionBuilder.target(LatLng(originLat, originLng)) // Sets the new camera position
        positionBuilder.zoom(INITIAL_ZOOM.toDouble())           // Set the zoom
        val position: CameraPosition = positionBuilder.build()

        // Initializing with this activity as the callback leads to onNavigationReady and so to the
        // route request.
        appNavigationView.onCreate(savedInstanceState)
        appNavigationView.initialize(this, position)

    }

    override fun onDestroy() {
        appNavigationView.onDestroy()
        // Only a real finish resets the stored and default night mode to 0. A configuration change
        // or the recreate from toggleNightMode keeps the chosen mode.
        if (isFinishing) {
            addNightModeToPreference(0)
            AppCompatDelegate.setDefaultNightMode(0)
        }
        super.onDestroy()
    }

    override fun onInstructionListVisibilityChanged(shown: Boolean) {
        listShown = shown
        // While the instruction list is open the button is hidden. When the list closes, it comes
        // back only if the summary sheet is still visible.
        if (shown) {
            nightModeFab.hide()
        } else if (sheetVisible) {
            nightModeFab.show()
        }
    }

    override fun onLowMemory() {
        super.onLowMemory()
        appNavigationView.onLowMemory()
    }

    override fun onNavigationFinished() {

    }

    override fun onNavigationReady(isRunning: Boolean) {
        fetchRoute()
    }

    override fun onNavigationRunning() {

    }

    override fun onPause() {
        super.onPause()
        appNavigationView.onPause()
    }

    override fun onProgressChange(location: Location, routeProgress: RouteProgress) {
        Log.d("RouteProgress:", routeProgress.currentLegProgress().currentStepProgress().distanceRemaining().toString() + " m")
        // durationRemaining is in seconds and is divided as a double, so 150 s logs "2.5 Mins".
        Log.d("RouteProgress:", (routeProgress.currentLegProgress().currentStepProgress().durationRemaining() / 60).toString() + " Mins")
        setSpeed(location)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        appNavigationView.onRestoreInstanceState(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        appNavigationView.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        appNavigationView.onSaveInstanceState(outState)
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        appNavigationView.onStart()
    }

    override fun onStop() {
        super.onStop()
        appNavigationView.onStop()
    }

    private fun toggleNightMode(currentMode: Int) {
        // Example: if the current configuration is night, newMode becomes MODE_NIGHT_NO. Otherwise
        // it becomes MODE_NIGHT_YES. The mode is only stored here, and recreate makes onCreate
        // apply it through initNightMode.
        val delegateMode = if (currentMode == Configuration.UI_MODE_NIGHT_YES) {
            AppCompatDelegate.MODE_NIGHT_YES
        } else {
            AppCompatDelegate.MODE_NIGHT_NO
        }
        val newMode =
            if (delegateMode == AppCompatDelegate.MODE_NIGHT_YES) AppCompatDelegate.MODE_NIGHT_NO
            else AppCompatDelegate.MODE_NIGHT_YES
        addNightModeToPreference(newMode)
        recreate()
    }

    override fun willDisplay(instructions: BannerInstructions): BannerInstructions {

        // Returned unchanged, so the navigation UI shows the banner exactly as received. willVoice
        // below does the same for spoken announcements.
        return instructions
    }

    override fun willVoice(announcement: SpeechAnnouncement): SpeechAnnouncement {
        return announcement
    }
}
