/*
 * Previews and stores a route between two points passed in as a DirectionModel. onCreate reads the
 * Mapbox token, binds the model to the views, loads a banner and requests the route. The
 * asynchronous response fills the model's distance and duration, shows them and writes a history
 * record. The model is shared state: the save and navigate buttons read it, so what they see
 * depends on whether the response has arrived. Back presses from the arrow and from the system
 * both go through AdActionHelper.
 */
package com.dalrodor.streetviewmap.gpstracking.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.dalrodor.streetviewmap.gpstracking.pro.R
import com.dalrodor.streetviewmap.gpstracking.utils.AnalyticsEventNames
import com.dalrodor.streetviewmap.gpstracking.utils.AppConstants
import com.dalrodor.streetviewmap.gpstracking.utils.RoomDbHelper
import com.mapbox.api.directions.v5.models.DirectionsResponse
import com.mapbox.geojson.Point
import com.mapbox.services.android.navigation.v5.navigation.NavigationRoute
import ads.core.helper.AdActionHelper
import ads.core.helper.AdManager
import ads.core.helper.InterstitialAdLoader
import ads.core.model.DirectionModel
import ads.core.model.DirectionRecord
import ads.core.model.RouteCoordinates
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Locale

/**
 * Route preview for the DirectionModel under "DIRECTION": asks Mapbox for the route, shows its
 * distance and duration and records the trip in the history table. cvSave keeps it in the saved
 * routes, cvNavigate starts turn-by-turn navigation.
 */
class MyAppDirectionsActivity : AppCompatActivity(), View.OnClickListener {

    /**
     * Set from the intent in onCreate before any method reads it; the route response writes
     * routeDistance and routeDuration into it.
     */
    private lateinit var directionModel: DirectionModel
    private lateinit var tvDistance: TextView
    private lateinit var tvDuration: TextView
    /**
     * Mapbox access token; setMyAccessToken must replace it before fetchRoute sends the request.
     */
    private var myKey = "key"

    private fun setMyAccessToken() {
        // Same token as the map screens: the stored one, else AdManager.mapbox_token_1; with
        // neither, the placeholder stays.
        try {
            myKey = getSharedPreferences("MAPBOX_KEY_PREFS", Activity.MODE_PRIVATE)
                .getString(AppConstants.MAPBOX_KEY_USING, AdManager.mapbox_token_1)!!
        } catch (e: Exception) {
        }
    }

    private fun initViews() {
        findViewById<ImageView>(R.id.ivBackArrow).setOnClickListener(this)
        findViewById<View>(R.id.cvSave).setOnClickListener(this)
        findViewById<View>(R.id.cvNavigate).setOnClickListener(this)
        tvDistance = findViewById(R.id.tvDistance)
        tvDuration = findViewById(R.id.tvDuration)
        findViewById<TextView>(R.id.originEditText).text = directionModel.originAddress
        findViewById<TextView>(R.id.destEditText).text = directionModel.destAddress
    }

    private fun initAds() {
        val adLayout = findViewById<LinearLayout>(R.id.adView)
        val adView = AdView(this)
        adView.adSize = AdSize.BANNER
        adView.adUnitId = AdManager.banner_admob_inApp
        adLayout.addView(adView)
        // AdManager asks for the banner only while RemoveAdsChecker allows ads.
        AdManager.loadAdMobBannerAppAdNew(this, adView, adLayout)
    }

    /**
     * Sends one request from origin to destination with myKey. Point.fromLngLat takes longitude
     * first, so the arguments are in lng, lat order.
     */
    private fun fetchRoute() {
        NavigationRoute.builder(this)
            .accessToken(myKey)
            .origin(Point.fromLngLat(directionModel.originLng, directionModel.originLat))
            .destination(Point.fromLngLat(directionModel.destLng, directionModel.destLat))
            .build()
            .getRoute(object : Callback<DirectionsResponse> {
                override fun onResponse(call: Call<DirectionsResponse>, response: Response<DirectionsResponse>) {
                    // A missing body or an empty route list is treated like a failure and only
                    // shows a toast. The views keep their layout text and no history row is
                    // written.
                    val routes = response.body()?.routes()
                    if (routes.isNullOrEmpty()) {
                        Toast.makeText(this@MyAppDirectionsActivity, "Cannot find route!", Toast.LENGTH_SHORT).show()
                        return
                    }
                    // Mapbox gives metres and seconds.
                    val route = routes[0]
                    // For example, 12345 m gives "12.3 km" and 2700 s gives "45 min"; the default
                    // locale decides the decimal separator.
                    directionModel.routeDistance = String.format(Locale.getDefault(), "%.1f km", route.distance() / 1000)
                    directionModel.routeDuration = String.format(Locale.getDefault(), "%.0f min", route.duration() / 60)
                    tvDistance.text = directionModel.routeDistance
                    tvDuration.text = directionModel.routeDuration
                    // History gets a row only after a route was found, so each row carries a
                    // distance and a duration.
                    addToHistory()
                }

                override fun onFailure(call: Call<DirectionsResponse>, t: Throwable) {
                    Toast.makeText(this@MyAppDirectionsActivity, "Cannot find route!", Toast.LENGTH_SHORT).show()
                }
            })
    }

    private fun addToHistory() {
        // Copies the model field by field into a new history record, including travelledDate as it
        // came in the intent. Nothing checks for an existing row, so each call inserts another.
        val record = DirectionRecord()
        record.originLat = directionModel.originLat
        record.originLng = directionModel.originLng
        record.originAddress = directionModel.originAddress
        record.destLat = directionModel.destLat
        record.destLng = directionModel.destLng
        record.destAddress = directionModel.destAddress
        record.travelledDate = directionModel.travelledDate
        record.routeDistance = directionModel.routeDistance
        record.routeDuration = directionModel.routeDuration
        RoomDbHelper.getRoomDbHelperInstance(this).getHistoryRouteDao().insertModel(record)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.ivBackArrow -> onBackPressed()
            R.id.cvSave -> {
                // Saves the model as it stands. If pressed before the response, it holds the
                // distance and duration it arrived with, not the fetched ones.
                RoomDbHelper.getRoomDbHelperInstance(this).getRouteSavedDao().insertModel(directionModel)
                Toast.makeText(this, "Route saved.", Toast.LENGTH_SHORT).show()
            }
            R.id.cvNavigate -> {
                // The navigation screen gets only the two coordinate pairs, packed in
                // RouteCoordinates under "NAVIGATIONNEW", the same key NearbyDetailedActivity
                // uses.
                val coordinates = RouteCoordinates(
                    directionModel.originLat,
                    directionModel.originLng,
                    directionModel.destLat,
                    directionModel.destLng
                )
                val intent = Intent(this, MyAppNavigationActivity::class.java)
                intent.putExtra("NAVIGATIONNEW", coordinates)
                startActivity(intent)
            }
        }
    }

    /**
     * Does not call super; leaving the screen rests on AdActionHelper.adOnBackPressSimple.
     */
    override fun onBackPressed() {
        AdActionHelper.adOnBackPressSimple(
            this,
            InterstitialAdLoader.adMobInterstitialAd,
            AnalyticsEventNames.NAVIGATION_ACTIVITY_TO_MAIN_CLICK_BACKPRESSED,
            AnalyticsEventNames.NAVIGATION_ACTIVITY_TO_MAIN_IMPRESSION_BACKPRESSED
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs first so myKey holds the token before fetchRoute builds the request.
        setMyAccessToken()
        setContentView(R.layout.activity_my_app_directions)
        // The !! throws if the extra is missing. The model must be set before initViews, which
        // reads the addresses from it.
        directionModel = intent.getParcelableExtra("DIRECTION")!!
        initViews()
        initAds()
        // Runs last, because the response callback writes into tvDistance and tvDuration, which
        // initViews binds.
        fetchRoute()
    }
}
