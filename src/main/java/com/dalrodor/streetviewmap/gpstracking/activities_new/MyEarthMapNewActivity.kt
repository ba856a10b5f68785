/*
 * Shows a Mapbox map centred on one point with a marker, a search box that geocodes typed text
 * into a new point, and a bottom sheet that lists nearby venues fetched through Retrofit. onCreate
 * sets the map token before inflating the layout, starts the map asynchronously, wires the views
 * and loads the banner. Both onMapReady and a delayed call in onCreate go through
 * addMarkerAnAnimate, which acts only once isMapSynched is true. The current point lives in
 * originLat, originLng and placeName: executeCommands overwrites them, and the marker, camera
 * moves and weather and compass intents read them. Venue results are cached in NearbyLocationState
 * so a later opening can rebuild the grid without a request, and the MapView is forwarded every
 * lifecycle callback.
 */
package com.dalrodor.streetviewmap.gpstracking.activities_new

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.location.Address
import android.location.Geocoder
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import ads.core.ViewIds
import com.dalrodor.streetviewmap.gpstracking.activity.CompassSubActivity
import com.dalrodor.streetviewmap.gpstracking.activity.NearbyDetailedActivity
import com.dalrodor.streetviewmap.gpstracking.activity.WeatherSubActivity
import ads.core.adapter.VenueAdapter
import app.venues.RetrofitClient
import app.venues.Venue
import app.venues.VenueApi
import app.venues.VenueClickListener
import app.venues.VenueSearchResponse
import ads.core.helper.AdActionHelper
import ads.core.helper.AdManager
import ads.core.helper.InterstitialAdLoader
import ads.core.helper.RemoveAdsChecker
import com.dalrodor.streetviewmap.gpstracking.pro.R
import com.dalrodor.streetviewmap.gpstracking.utils.AnalyticsEventNames
import com.dalrodor.streetviewmap.gpstracking.utils.AppConstants
import com.dalrodor.streetviewmap.gpstracking.utils.GeoUtils
import com.dalrodor.streetviewmap.gpstracking.utils.NearbyLocationState
import com.mapbox.mapboxsdk.Mapbox
import com.mapbox.mapboxsdk.annotations.MarkerOptions
import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback
import com.mapbox.mapboxsdk.maps.Style
import com.mapbox.mapboxsdk.maps.UiSettings

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import java.util.Locale

class MyEarthMapNewActivity : AppCompatActivity(), View.OnClickListener, TextView.OnEditorActionListener, OnMapReadyCallback {

    /**
     * Set only in onMapReady, after mapboxMap is assigned, so addMarkerAnAnimate never runs its
     * marker and camera work against a null map.
     */
    private var isMapSynched: Boolean = false
    /**
     * Passed unchanged as the version argument of every nearby-venues request.
     */
    private var versionDate: String = "20200124"
    private lateinit var mapView: MapView
    var isTrafficEnabled = false
    /**
     * Chooses which camera the next twoDBtn tap applies: true means the next tap goes to the
     * tilted view. addMarkerAnAnimate resets it to true.
     */
    var isIn2d = true
    /**
     * Starting point, used until a search replaces it. A 0.0 in either coordinate makes
     * addMarkerAnAnimate and initViews treat the point as unset.
     */
    private var originLat = 40.6887541
    private var originLng = -74.0437946
    private var placeName = "Statue of Liberty"
    /**
     * Null until onMapReady runs. Callers either use ?. or wrap !! in a try block so that taps
     * made before then do nothing.
     */
    private var mapboxMap: MapboxMap? = null
    private var altitudeBtn: ImageView? = null
    /**
     * Both popup windows and their views are built once in initViews and reused on every tap.
     */
    var altitudeWindow: PopupWindow? = null
    var mapTypeWindow: PopupWindow? = null
    var altitudePopUpView: View? = null
    var mapTypePopUpView: View? = null
    private var locationTv: EditText? = null
    private var mapViewLocation: RelativeLayout? = null
    private var twoDBtn: ImageView? = null
    private var trafficBtn: ImageView? = null
    private var weatherBtn: ImageView? = null
    private var ivNew: ImageView? = null
    private lateinit var bottomSheetLayout: ConstraintLayout
    /**
     * Driven from three places: the callback in initViews, the sheetAnim tap in onClick, and
     * onBackPressed, which collapses it.
     */
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<View>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Mapbox.getInstance must run before the layout inflates the MapView, so this call comes
        // ahead of setContentView.
        setMyAccessToken()
        setContentView(R.layout.activity_my_earth_map_new)

        initMapBoxMap(savedInstanceState)
        initViews()
        initAds()
        // The marker waits one second for onMapReady to set isMapSynched. If the map is not ready
        // by then, onMapReady adds the marker itself.
        Handler().postDelayed({
            addMarkerAnAnimate()
        }, 1000)
        // Labels start with the default point; executeCommands rewrites them after each successful
        // search.
        this.findViewById<TextView>(ViewIds.tvLatitudeValue).setText("$originLat")
        this.findViewById<TextView>(ViewIds.tvLongitudeValue).setText("$originLng")
        this.findViewById<TextView>(ViewIds.tvPlaceName).setText(placeName)
    }

    /**
     * The banner AdView is always added to the layout, but an ad is only requested when
     * RemoveAdsChecker.shouldGiveAds returns true.
     */
    private fun initAds() {
        val removeAdsChecker = RemoveAdsChecker(this)
        val layout = findViewById<LinearLayout>(R.id.adView)
        val adView = AdView(this)
        adView.adSize = AdSize.BANNER
        adView.adUnitId = AdManager.banner_admob_inApp
        layout.addView(adView)
        if (removeAdsChecker.shouldGiveAds()) {
            AdManager.loadAdMobBannerAppAdNew(this, adView, layout)
        }
    }

    /**
     * Sends an asynchronous request with the point formatted as "lat,lng". On success it clears
     * the fetch flag, colours and caches the venues, and binds them to a two-column grid.
     * Callbacks arrive after this method returns.
     */
    private fun getNearbyPlaces() {
        val venuesApi = RetrofitClient.getInstance(this).create(VenueApi::class.java)
        var results = ArrayList<Venue>()
        val call: Call<VenueSearchResponse> = venuesApi.getNearbyPlaces(
                "$originLat,$originLng",
                getString(R.string.foresquare_client_id),
                getString(R.string.foresquare_secret_id),
                versionDate, "50", "10000"
        )
        call.enqueue(object : Callback<VenueSearchResponse> {
            override fun onResponse(call: Call<VenueSearchResponse>, response: Response<VenueSearchResponse>) {
                if (response.isSuccessful) {
                    Log.d("RESPONSENWE", " " + response.body())
                    // Cleared on any successful response, even one with a null body, so later
                    // openings read the cache through showFetchedResults instead of fetching
                    // again.
                    NearbyLocationState.shouldGetNearbyData = false
                    val searchResponse = response.body()
                    if (searchResponse != null) {
                        results = searchResponse.response.venues as ArrayList<Venue>
                        results = getColoredItemsListFromOriginal(results)
                        // Cached in shared state; showFetchedResults reads this list when
                        // shouldGetNearbyData is false.
                        NearbyLocationState.listNearbyPlaces = results

                        // An empty result leaves the RecyclerView with whatever adapter it had
                        // before.
                        if (results.size > 0) {
                            val adapter = VenueAdapter(results, this@MyEarthMapNewActivity, object : VenueClickListener {
                                override fun onItemClicked(venue: Venue) {
                                    val intent = Intent(this@MyEarthMapNewActivity, NearbyDetailedActivity::class.java)
                                    intent.putExtra("TO_DETAILED_NEARBY_ACTIVITY", venue)
                                    // A tap passes the venue to NearbyDetailedActivity as an
                                    // extra, but the start goes through AdActionHelper together
                                    // with the interstitial instead of a direct startActivity.
                                    AdActionHelper.adBeforeClickSimple(this@MyEarthMapNewActivity, InterstitialAdLoader.adMobInterstitialAd,
                                            intent, AnalyticsEventNames.EARTH_MAP_TO_WEATHER_CLICK_GOING,
                                            AnalyticsEventNames.EARTH_MAP_TO_WEATHER_IMPRESSION_GOING)
                                }
                            })

                            val layoutManager = GridLayoutManager(this@MyEarthMapNewActivity, 2)
                            // The grid has two spans. AdapterSpanSizeLookup gives some view types
                            // the full row and others half of it.
                            layoutManager.setSpanSizeLookup(AdapterSpanSizeLookup(adapter))
                            this@MyEarthMapNewActivity.findViewById<RecyclerView>(ViewIds.recyclerView).layoutManager = layoutManager
                            this@MyEarthMapNewActivity.findViewById<RecyclerView>(ViewIds.recyclerView).adapter = adapter
                        }
                    }
                } else {
                    // Reached for a non-success HTTP status. Transport errors and thrown
                    // exceptions go to onFailure instead.
                    Toast.makeText(this@MyEarthMapNewActivity, "Cannot Find Nearby Places. Try again after some time. ", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<VenueSearchResponse>, t: Throwable) {
                Toast.makeText(this@MyEarthMapNewActivity, "Cannot Find Nearby Places", Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Writes a colour string into each venue's referralId in a repeating four-step cycle. It
     * changes the input items themselves and returns them in a new list in the same order.
     * Example: five venues get positions 0, 1, 2, 3, 0, so the first and fifth share a colour.
     */
    private fun getColoredItemsListFromOriginal(list: ArrayList<Venue>): ArrayList<Venue> {
        var pos = 0
        val colouredList = ArrayList<Venue>()
        for (item in list) {
            Log.d("NewLogger:", "Pos: $pos")
            item.referralId = getColorFromPosition(pos)
            colouredList.add(item)
            // cycle through the four colours
            if (pos == 3) {
                pos = 0
            } else {
                pos++
            }
        }
        return colouredList

    }

    /**
     * Maps positions 0 to 3 to one of four colours. Any other value keeps the initial default,
     * which is the same as the colour for 0.
     */
    private fun getColorFromPosition(pos: Int): String {
        var color = "#4CD7B0"
        when (pos) {
            0 -> color = "#4CD7B0"
            1 -> color = "#FD885D"
            2 -> color = "#7646AA"
            3 -> color = "#1F8BE3"
        }
        Log.d("NewLogger:", "Color: $color")
        return color
    }

    /**
     * Does nothing until the map is ready and the point is non-zero. Then it replaces all markers
     * with one titled placeName at the point, moves the camera to the flat view and resets the
     * toggle to 2D.
     */
    private fun addMarkerAnAnimate() {
        if (isMapSynched && originLat != 0.0 && originLng != 0.0) {
            try {
                // Clearing first keeps a single marker on the map, even when both onMapReady and
                // the delayed call from onCreate reach this method.
                mapboxMap?.clear()
                val marker = MarkerOptions()
                marker.title(placeName)
                marker.position(LatLng(originLat, originLng))
                mapboxMap?.addMarker(marker)
            } catch (e: Exception) {

            }
            animateCameraTwoDMapBox()
            isIn2d = true
            // The icon shows the mode the next tap switches to, which after a reset is 3D.
            twoDBtn!!.setImageResource(R.drawable.ic_three_d)
        }
    }

    private fun initMapBoxMap(savedInstanceState: Bundle?) {
        mapView = this.findViewById(R.id.mapView)
        // MapView.onCreate has to get the saved state before getMapAsync. This activity is the
        // OnMapReadyCallback that receives the map.
        mapView.onCreate(savedInstanceState)
        mapView.getMapAsync(this)
    }

    private fun initViews() {

        this.findViewById<LottieAnimationView>(ViewIds.sheetAnim).setOnClickListener(this)
        this.findViewById<LottieAnimationView>(ViewIds.sheetAnim).loop(true)
        bottomSheetLayout = this.findViewById(R.id.bottomSheetLayout)
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetLayout)
        // Keeps the arrow rotation and hint text in step with drags. onClick sets the same values
        // for taps, because a drag does not go through onClick.
        bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        findViewById<LottieAnimationView>(ViewIds.sheetAnim).setRotation(90F)
                        findViewById<TextView>(ViewIds.tvSheet).text = "Tap to swipe down."
                    }
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        findViewById<LottieAnimationView>(ViewIds.sheetAnim).rotation = -90F
                        findViewById<TextView>(ViewIds.tvSheet).text = "Swipe up to see nearby places."
                    }
                }
            }

            // Slide offsets are ignored; the UI only updates on settled states.
            override fun onSlide(p0: View, p1: Float) {

            }
        })

        this.findViewById<ImageView>(ViewIds.ivBackArrow).setOnClickListener(this)
        ivNew = this.findViewById(R.id.ivNew)
        cvMapStyles = this.findViewById(R.id.cvMapStyles)
        cvMapStyles!!.setOnClickListener(this)

        this.findViewById<ImageView>(R.id.clearBtn).setOnClickListener(this)
        locationTv = this.findViewById(R.id.locationTv)
        locationTv!!.setOnEditorActionListener(this)

        altitudeBtn = this.findViewById(R.id.altitudeBtn)
        altitudeBtn!!.setOnClickListener(this)

        this.findViewById<ImageView>(R.id.mapTypeBtn).setOnClickListener(this)
        twoDBtn = this.findViewById(R.id.twoDBtn)
        twoDBtn!!.setOnClickListener(this)

        trafficBtn = this.findViewById(R.id.trafficBtn)
        trafficBtn!!.setOnClickListener(this)

        weatherBtn = this.findViewById(R.id.weatherBtn)
        weatherBtn!!.setOnClickListener(this)

        this.findViewById<View>(R.id.compassbtn).setOnClickListener(this)

        // Inflated with no parent, so the size comes from the WRAP_CONTENT values passed to
        // PopupWindow. A focusable window with a background drawable is dismissed by touches
        // outside it.
        altitudePopUpView = layoutInflater
                .inflate(R.layout.layout_altitude_window, null)
        altitudeWindow = PopupWindow(altitudePopUpView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        altitudeWindow!!.setTouchable(true)
        altitudeWindow!!.isOutsideTouchable
        altitudeWindow!!.isFocusable = true
        altitudeWindow!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        altitudeWindow!!.update()

        // The altitude popup is reused as a details panel: the header is retitled and the altitude
        // line is hidden.
        val tvAltitude = altitudePopUpView!!.findViewById<TextView>(R.id.tvAltitude)
        val settingsHeader = altitudePopUpView!!.findViewById<TextView>(R.id.tvHeader)
        settingsHeader.text = getString(R.string.details)
        tvAltitude.visibility = View.GONE


        mapTypePopUpView = layoutInflater
                .inflate(R.layout.layout_map_type, null)
        mapTypeWindow = PopupWindow(mapTypePopUpView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        mapTypeWindow!!.setTouchable(true)
        mapTypeWindow!!.isOutsideTouchable
        mapTypeWindow!!.isFocusable = true
        mapTypeWindow!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        mapTypeWindow!!.update()
        val defaultMap = mapTypePopUpView!!.findViewById<ImageView>(R.id.defaultMapBtn)
        val satelliteMap = mapTypePopUpView!!.findViewById<ImageView>(R.id.satelliteMapBtn)
        val terrainMap = mapTypePopUpView!!.findViewById<ImageView>(R.id.terrainMapBtn)
        // The three style buttons inside the popup are routed to this activity's onClick by their
        // ids.
        defaultMap.setOnClickListener(this)
        satelliteMap.setOnClickListener(this)
        terrainMap.setOnClickListener(this)

        mapViewLocation = this.findViewById(R.id.mapViewLocation)

        // Venues are only loaded when a network is available and the point is non-zero.
        // NearbyLocationState.shouldGetNearbyData then chooses between a fresh request and the
        // cached list.
        if (GeoUtils.isNetworkAvailable(this) && originLat != 0.0 && originLng != 0.0) {
            if (NearbyLocationState.shouldGetNearbyData) {
                getNearbyPlaces()
            } else {
                showFetchedResults()
            }
        } else {
            Toast.makeText(this, "Cannot Find Nearby Places", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Rebuilds the same grid as getNearbyPlaces from the cached list without a request; an empty
     * cache leaves the grid unset.
     */
    private fun showFetchedResults() {
        if (NearbyLocationState.listNearbyPlaces.size > 0) {
            val adapter = VenueAdapter(NearbyLocationState.listNearbyPlaces, this, object : VenueClickListener {
                override fun onItemClicked(venue: Venue) {
                    val intent = Intent(this@MyEarthMapNewActivity, NearbyDetailedActivity::class.java)
                    intent.putExtra("TO_DETAILED_NEARBY_ACTIVITY", venue)
                    AdActionHelper.adBeforeClickSimple(this@MyEarthMapNewActivity, InterstitialAdLoader.adMobInterstitialAd,
                            intent, AnalyticsEventNames.EARTH_MAP_TO_WEATHER_CLICK_GOING,
                            AnalyticsEventNames.EARTH_MAP_TO_WEATHER_IMPRESSION_GOING)
                }
            })

            val layoutManager = GridLayoutManager(this, 2)
            layoutManager.setSpanSizeLookup(AdapterSpanSizeLookup(adapter))
            this.findViewById<RecyclerView>(ViewIds.recyclerView).layoutManager = layoutManager
            this.findViewById<RecyclerView>(ViewIds.recyclerView).adapter = adapter
        }
    }

    /**
     * Resolves the typed text to coordinates with GeoUtils. A thrown exception is printed and
     * leaves location null, which leads to the toast at the end.
     */
    private fun executeCommands() {
        var location: com.google.android.gms.maps.model.LatLng? = null
        try {
            location = GeoUtils.getLocationFromAddress(this, locationTv!!.text.toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Reverse geocoding takes only the first line of one address. If Geocoder is absent,
        // throws or returns nothing, placeName keeps its previous value while the coordinates
        // change. Example: a resolvable query whose reverse lookup fails moves the marker but
        // keeps the old title.
        val geocoder = Geocoder(this, Locale.getDefault())
        var addressList: List<Address> = ArrayList()

        if (location != null) {
            originLat = location.latitude
            originLng = location.longitude

            if (Geocoder.isPresent()) {
                try {
                    addressList = geocoder.getFromLocation(
                            originLat,
                            originLng,
                            1) as ArrayList<Address>
                } catch (ioException: Exception) {
                    ioException.printStackTrace()
                }

                if (addressList.size > 0) {
                    placeName = addressList[0].getAddressLine(0)
                }
            }
            this@MyEarthMapNewActivity.findViewById<TextView>(ViewIds.tvPlaceName).text = placeName
            // Replaces the typed query with the resolved name, so the box shows what was found.
            locationTv!!.setText(placeName)


            this@MyEarthMapNewActivity.findViewById<TextView>(ViewIds.tvLatitudeValue).text = "$originLat"
            this@MyEarthMapNewActivity.findViewById<TextView>(ViewIds.tvLongitudeValue).text = "$originLng"

            // Runs after the fields are updated, so the marker and camera use the new point.
            addMarkerAnAnimate()

        } else {
            Toast.makeText(this, "Cannot find place!\nCheck your internet connection", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Reads the token stored under AppConstants.MAPBOX_KEY_USING and falls back to
     * AdManager.mapbox_token_1. Any exception is swallowed, and the layout is still inflated
     * afterwards.
     */
    private fun setMyAccessToken() {
        try {
            val sharedPref = this.getSharedPreferences("MAPBOX_KEY_PREFS", Context.MODE_PRIVATE)
            val token = sharedPref.getString(AppConstants.MAPBOX_KEY_USING, AdManager.mapbox_token_1)
            Mapbox.getInstance(this, token)
            Log.d("MYTOKENNEW: ", " token set")
            Mapbox.setAccessToken(token)
        } catch (e: Exception) {

        }
    }

    private var cvMapStyles: CardView? = null
    /**
     * All clicks registered in initViews, including the popup buttons, are routed here by view id;
     * ids with no branch are ignored.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.sheetAnim -> {
                // Only the expanded and collapsed states toggle. A tap while the sheet is dragging
                // or settling does nothing.
                if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                    this.findViewById<LottieAnimationView>(ViewIds.sheetAnim).rotation = -90F
                    this.findViewById<TextView>(ViewIds.tvSheet).text = "Swipe up to see nearby places."
                } else if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_COLLAPSED) {
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                    this.findViewById<LottieAnimationView>(ViewIds.sheetAnim).setRotation(90F)
                    this.findViewById<TextView>(ViewIds.tvSheet).text = "Tap to swipe down."
                }
            }

            // The current point goes to WeatherSubActivity as two double extras, and the start
            // goes through AdActionHelper.
            R.id.weatherBtn -> {
                val intent = Intent(this, WeatherSubActivity::class.java)
                intent.putExtra("LATITUDE_FROM_LOCATION_TO_FORECAST", originLat)
                intent.putExtra("LONGITUDE_FROM_LOCATION_TO_FORECAST", originLng)
                AdActionHelper.adBeforeClickSimple(this, InterstitialAdLoader.adMobInterstitialAd, intent,
                        AnalyticsEventNames.EARTH_MAP_TO_WEATHER_CLICK_GOING,
                        AnalyticsEventNames.EARTH_MAP_TO_WEATHER_IMPRESSION_GOING)
            }
            // Flips between the two camera presets and swaps the icon to show the mode the next
            // tap will apply.
            R.id.twoDBtn -> {
                if (isIn2d) {
                    animateCameraThreeDMapBox()
                    twoDBtn!!.setImageResource(R.drawable.ic_two_d)
                    isIn2d = false
                } else {
                    animateCameraTwoDMapBox()
                    twoDBtn!!.setImageResource(R.drawable.ic_three_d)
                    isIn2d = true
                }
            }
            // Style taps before onMapReady has run do nothing. isTrafficEnabled tracks only this
            // toggle.
            R.id.trafficBtn -> if (mapboxMap != null) {
                if (isTrafficEnabled) {
                    // Alternates between the dark style and the night traffic style. Neither call
                    // passes a load listener.
                    mapboxMap!!.setStyle("mapbox://styles/mapbox/dark-v10")
                    isTrafficEnabled = false
                    trafficBtn!!.setImageResource(R.drawable.ic_traffic)
                } else {
                    mapboxMap!!.setStyle("mapbox://styles/mapbox/traffic-night-v2")
                    isTrafficEnabled = true
                    trafficBtn!!.setImageResource(R.drawable.ic_traffic_off)
                }
            }
            // Same pattern as the weather button, with compass-specific extra keys and analytics
            // names.
            R.id.compassbtn -> {
                val intent = Intent(this, CompassSubActivity::class.java)
                intent.putExtra("LATITUDE_FROM_LOCATION_TO_COMPASS", originLat)
                intent.putExtra("LONGITUDE_FROM_LOCATION_TO_COMPASS", originLng)
                AdActionHelper.adBeforeClickSimple(this, InterstitialAdLoader.adMobInterstitialAd, intent,
                        AnalyticsEventNames.EARTH_MAP_TO_COMPASS_CLICK_GOING,
                        AnalyticsEventNames.EARTH_MAP_TO_COMPASS_IMPRESSION_GOING)
            }

            R.id.altitudeBtn -> {
                // showAsDropDown anchors the popup under the given view, which must already be
                // attached to the window.
                altitudeWindow!!.showAsDropDown(altitudeBtn)
            }
            R.id.clearBtn -> {
                locationTv!!.setText("")
            }
            R.id.mapTypeBtn -> {
                // This popup is anchored under weatherBtn, not under the tapped mapTypeBtn.
                mapTypeWindow!!.showAsDropDown(weatherBtn)
            }
            R.id.defaultMapBtn -> {
                // With ?. a tap before the map is ready only dismisses the popup.
                mapboxMap?.setStyle("mapbox://styles/mapbox/streets-v11")
                mapTypeWindow!!.dismiss()
            }
            R.id.satelliteMapBtn -> {
                mapboxMap?.setStyle("mapbox://styles/mapbox/satellite-streets-v11")
                mapTypeWindow!!.dismiss()
            }
            // The !! is inside a try, so a tap before the map is ready prints the exception and
            // still reaches the dismiss below.
            R.id.terrainMapBtn -> {
                try {
                    mapboxMap!!.setStyle("mapbox://styles/mapbox/dark-v10")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    mapTypeWindow!!.dismiss()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Routed through onBackPressed, so the arrow first collapses an open sheet, just as
            // the system back does.
            R.id.ivBackArrow -> {
                onBackPressed()
            }
        }
    }

    /**
     * Zoom 8 at the current point with a small tilt of 12 and bearing 1. If the map is null, !!
     * throws inside the try and the camera does not move.
     */
    private fun animateCameraTwoDMapBox() {
        try {
            val position = CameraPosition.Builder()
                    .target(LatLng(originLat, originLng))
                    .zoom(8.0)
                    .tilt(12.0)
                    .bearing(1.0)
                    .build()

            mapboxMap!!.animateCamera(CameraUpdateFactory.newCameraPosition(position))
        } catch (e: java.lang.Exception) {

        }
    }

    /**
     * Same target and zoom as the flat view; only the tilt of 60 and bearing of -10 differ, which
     * gives the tilted look.
     */
    private fun animateCameraThreeDMapBox() {
        try {
            val position = CameraPosition.Builder()
                    .target(LatLng(originLat, originLng))
                    .zoom(8.0)
                    .tilt(60.0)
                    .bearing(-10.0)
                    .build()

            mapboxMap!!.animateCamera(CameraUpdateFactory.newCameraPosition(position))
        } catch (e: java.lang.Exception) {

        }
    }

    /**
     * Each lifecycle callback is forwarded to the MapView, which the Mapbox MapView requires. On
     * the way down, the map is notified before super.
     */
    override fun onStart() {
        super.onStart()
        mapView.onStart()
    }

    override fun onResume() {
        super.onResume()
        mapView.onResume()
    }

    override fun onPause() {
        mapView.onPause()
        super.onPause()

    }

    override fun onStop() {
        mapView.onStop()
        super.onStop()
    }

    override fun onDestroy() {
        mapView.onDestroy()
        super.onDestroy()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mapView.onLowMemory()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mapView.onSaveInstanceState(outState)
    }

    /**
     * Only IME_ACTION_DONE on locationTv hides the keyboard and runs the search. Every path
     * returns true, so the editor event is always consumed.
     */
    override fun onEditorAction(view: TextView?, id: Int, event: KeyEvent?): Boolean {
        when (view?.id) {
            R.id.locationTv -> {
                return if (id == EditorInfo.IME_ACTION_DONE) {
                    try {
                        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(locationTv!!.windowToken, 0)
                        executeCommands()
                        true
                    } catch (e: Exception) {
                        e.printStackTrace()
                        true
                    }
                } else true
            }
            else -> {
                return true

            }
        }
    }


    /**
     * The first back press collapses an expanded sheet. Otherwise an intent for MainLatestActivity
     * goes to AdActionHelper instead of calling super.
     */
    override fun onBackPressed() {
        if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        } else {
            val intent = Intent(this, MainLatestActivity::class.java)
            AdActionHelper.adsOnBackPressedWithSwipe(this, InterstitialAdLoader.adMobInterstitialAd,
                    intent, AnalyticsEventNames.EARTH_MAP_ACTIVITY_TO_MAIN_CLICK_BACKPRESSED,
                    AnalyticsEventNames.EARTH_MAP_ACTIVITY_TO_MAIN_IMPRESSION_BACKPRESSED)
        }
    }

    /**
     * Stores the map, hides the compass and applies the dark style. isMapSynched is set before
     * addMarkerAnAnimate so that call can place the marker right away.
     */
    override fun onMapReady(mapboxMap: MapboxMap) {
        this.mapboxMap = mapboxMap
        val uiSettings: UiSettings = mapboxMap.uiSettings
        uiSettings.isCompassEnabled = false
        mapboxMap.setStyle("mapbox://styles/mapbox/dark-v10", NoOpStyleListener)
        isMapSynched = true
        addMarkerAnAnimate()
    }

    /**
     * Passed to setStyle so the style loads with no follow-up work.
     */
    private object NoOpStyleListener : Style.OnStyleLoaded {
        override fun onStyleLoaded(style: Style) {

        }
    }

    /**
     * In the two-span grid, items of view type 0 or 2 take both spans, a full row. Every other
     * type takes one span, so two such items share a row.
     */
    private class AdapterSpanSizeLookup(private val adapter: VenueAdapter) : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            return when (adapter.getItemViewType(position)) {
                0, 2 -> 2
                else -> 1
            }
        }
    }
}
