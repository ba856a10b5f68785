/*
 * Shows the user's stored location on a Mapbox map with a marker, its coordinates and a geocoded
 * address, and lists nearby places in a two-column grid inside the navigation drawer. onCreate
 * sets the Mapbox token before inflating the layout, copies the coordinates from
 * NearbyLocationState, starts the async map load, then fills the views and banner ad. The marker
 * and camera need both a ready map and a nonzero location, so addMarkerAnAnimate is tried from a
 * timer and from onMapReady. Nearby places are fetched through NearbyPlacesCallback, which fills
 * recyclerView and clears NearbyLocationState.shouldGetNearbyData on success, so while that flag
 * stays false initViews reuses the cached list. Buttons toggle a 2D/3D camera and a traffic style,
 * open a details dialog, or open other screens through AdActionHelper.
 */
package com.dalrodor.streetviewmap.gpstracking.activities_new

import android.content.Intent
import android.location.Address
import android.location.Geocoder
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.material.navigation.NavigationView
import com.dalrodor.streetviewmap.gpstracking.activity.LiveWebCamActivity
import com.dalrodor.streetviewmap.gpstracking.activity.NearbyDetailedActivity
import com.dalrodor.streetviewmap.gpstracking.activity.WeatherSubActivity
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
import com.mapbox.mapboxsdk.maps.UiSettings

import ads.core.ViewIds
import ads.core.adapter.VenueAdapter
import ads.core.dialog.LocationDetailsDialog
import ads.core.helper.AdActionHelper
import ads.core.helper.AdManager
import ads.core.helper.InterstitialAdLoader
import ads.core.helper.RemoveAdsChecker
import app.venues.RetrofitClient
import app.venues.Venue
import app.venues.VenueApi
import app.venues.VenueClickListener

import java.util.ArrayList
import java.util.Locale

class MyLocationNewActivity : AppCompatActivity(), View.OnClickListener, OnMapReadyCallback,
    DrawerLayout.DrawerListener {


    /**
     * Rebuilt on each pdfBtn tap and dismissed and cleared in onPause, so a dialog never outlives
     * the paused screen.
     */
    private var detailsDialog: LocationDetailsDialog? = null


    private lateinit var twoDBtn:ImageView
    private lateinit var trafficBtn:ImageView
    private lateinit var pdfBtn:ImageView
    private lateinit var mapView: MapView
    private lateinit var mapViewLocation: RelativeLayout
    /**
     * Null until onMapReady runs; every use either checks for null or uses a safe call.
     */
    private var mapboxMap: MapboxMap? = null
    private var ivNew: ImageView? = null
    private lateinit var drawerLayout : DrawerLayout
    private lateinit var navigationView : NavigationView

    /**
     * Internal so NearbyPlacesCallback can set its adapter; it lives in the drawer header, not in
     * the activity layout.
     */
    internal lateinit var recyclerView: RecyclerView


    /**
     * Copied from NearbyLocationState in setLocationDetails; a value of 0.0 is treated as "no
     * location" by the marker, the nearby-places check and the weather button.
     */
    private var originLat = 0.0
    private var originLng = 0.0

    /**
     * Starts as an empty list and is replaced by the geocoder result when the lookup succeeds.
     */
    var addresses: ArrayList<Address>? = ArrayList()
    /**
     * Placeholder texts that stay in place when geocoding is unavailable or fails; they feed the
     * marker title, the address label and the details dialog.
     */
    var city = "Current Location"
    var country = "Current Country"
    var addressFull = "Current Address"
    var geocoder: Geocoder? = null




    /**
     * Tracks which camera preset is shown and which icon twoDBtn carries; starts true because
     * addMarkerAnAnimate opens in the 2D preset.
     */
    var isIn2d = true
    /**
     * Tracks which of the two map styles is set; starts false to match the dark style set in
     * onMapReady.
     */
    var isTrafficEnabled = false


    /**
     * Set only in onMapReady; addMarkerAnAnimate does nothing until it is true.
     */
    private var isMapSynched = false

    /**
     * Must run after setContentView and setLocationDetails, because it looks up layout views and
     * geocodes originLat and originLng.
     */
    private fun initViews() {
        val drawerBtn = findViewById<LottieAnimationView>(ViewIds.drawerBtn)
        drawerBtn.loop(true)

        findViewById<ImageView>(ViewIds.ivBackArrow).setOnClickListener(this)
        ivNew=findViewById(R.id.ivNew)
        geocoder = Geocoder(this, Locale.getDefault())



        drawerLayout = findViewById(R.id.drawerLayout)
        // Registering this activity lets onDrawerOpened and onDrawerClosed hide and show the map
        // container.
        drawerLayout.setDrawerListener(this)
        navigationView = findViewById(R.id.navigationView)

        // The grid of nearby places sits in this inflated header, so recyclerView is looked up in
        // the header view rather than the activity.
        val view = navigationView.inflateHeaderView(R.layout.layout_header_nearby_places)
        recyclerView = view.findViewById(R.id.recyclerView)
        twoDBtn = findViewById(R.id.twoDBtn)
        twoDBtn.setOnClickListener(this)

        trafficBtn = findViewById(R.id.trafficBtn)
        trafficBtn.setOnClickListener(this)

        pdfBtn = findViewById(R.id.pdfBtn)
        pdfBtn.setOnClickListener(this)


        findViewById<View>(R.id.weatherBtn).setOnClickListener(this)
        findViewById<View>(R.id.compassbtn).setOnClickListener(this)
        findViewById<LottieAnimationView>(R.id.drawerBtn).setOnClickListener(this)
        findViewById<View>(R.id.myLoc).setOnClickListener(this)
        mapViewLocation = findViewById(R.id.mapViewLocation)

        // When no geocoder backend is present, the placeholder strings are kept.
        if(Geocoder.isPresent()){
            try {
                // Blocking reverse-geocode lookup asking for at most one result; any exception
                // leaves addresses as the empty list it started as.
                addresses = geocoder!!.getFromLocation(originLat, originLng, 1) as ArrayList<Address>
            }catch (e:Exception){
                e.printStackTrace()
            }
            // Only the first address is used; if one assignment throws, the fields already set
            // keep their new values and the rest keep placeholders.
            if (addresses != null && addresses!!.size > 0) {
                try {
                    addressFull = addresses!![0].getAddressLine(0)
                    city = addresses!![0].locality
                    country = addresses!![0].countryName
                }catch (e:Exception){
                    e.printStackTrace()
                }
            }
        }

        val tvLatValue = findViewById<TextView>(ViewIds.tvLatValue)
        tvLatValue.text = originLat.toString()

        val tvLngValue = findViewById<TextView>(ViewIds.tvLngValue)
        tvLngValue.text = originLng.toString()

        val tvDetails = findViewById<TextView>(ViewIds.tvDetails)
        tvDetails.text = addressFull


        recyclerView.layoutManager = GridLayoutManager(this,2)



        // A missing network or a zero coordinate shows a toast and no list; otherwise the flag
        // decides between a fresh request and the cached list.
        if (!GeoUtils.isNetworkAvailable(this) || originLat == 0.0 || originLng == 0.0) {
            Toast.makeText(this, "Cannot Find Nearby Places", Toast.LENGTH_SHORT).show()
        }

        else if (NearbyLocationState.shouldGetNearbyData){
            getNearbyPlaces()
        }else{
            showFetchedResults()
        }



    }



    /**
     * Runs before setContentView in onCreate, since the MapView in the layout needs Mapbox
     * initialised first; the token comes from preferences, falling back to
     * AdManager.mapbox_token_1, and any exception is swallowed.
     */
    private fun setMyAccessToken() {
        try {
            val prefs =
                getSharedPreferences("MAPBOX_KEY_PREFS", MODE_PRIVATE)
            val mapboxToken = prefs.getString(AppConstants.MAPBOX_KEY_USING, AdManager.mapbox_token_1)
            Mapbox.getInstance(this, mapboxToken)
            Log.d("MYTOKENNEW: ", " access token set")
            Mapbox.setAccessToken(mapboxToken)
        } catch (ex: Exception) {
        }
    }

    /**
     * Copies the shared coordinates into this activity; onCreate calls it before initViews so
     * geocoding and the zero checks see the real values.
     */
    private fun setLocationDetails() {
        try {
            originLat = NearbyLocationState.myLat
            originLng = NearbyLocationState.myLng
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * Called 1000 ms after onCreate and again from onMapReady, so a map ready later still gets the
     * marker; a zero location gets none. The camera is reset to 2D so that isIn2d and the button
     * icon match the view.
     */
    private fun addMarkerAnAnimate(){
        if (isMapSynched && originLat!=0.0 && originLng!=0.0) {

            try {
                if (mapboxMap != null) {
                    // Clearing first removes the marker from an earlier call, so the timer call
                    // and the onMapReady call together leave one marker.
                    mapboxMap!!.clear()
                }

                mapboxMap!!.addMarker(
                    MarkerOptions().apply {
                        // With failed geocoding the title reads "Current Location, Current
                        // Country".
                        title("$city, $country")
                        position(LatLng(originLat, originLng))
                    }
                )
            }catch (e:Exception){}


            animateCameraTwoDMapBox()
            isIn2d = true

            twoDBtn.setImageResource(R.drawable.ic_three_d)

        }
    }

    /**
     * Sends the location as "lat,lng", e.g. 12.5 and -3.25 become "12.5,-3.25"; the other literal
     * arguments are passed unchanged, and the reply is handled asynchronously by
     * NearbyPlacesCallback.
     */
    private fun getNearbyPlaces() {
        try {
            RetrofitClient.getInstance(this@MyLocationNewActivity).create(VenueApi::class.java)
                .getNearbyPlaces(
                    "$originLat,$originLng",
                    this@MyLocationNewActivity.getString(R.string.foresquare_client_id),
                    this@MyLocationNewActivity.getString(R.string.foresquare_secret_id),
                    "20200124",
                    "50",
                    "10000"
                )
                .enqueue(NearbyPlacesCallback(this@MyLocationNewActivity))
        }catch (e:Exception){
        }
    }


    /**
     * Binds the cached list from an earlier successful request; an empty cache leaves the grid
     * without an adapter.
     */
    private fun showFetchedResults() {
        if (NearbyLocationState.listNearbyPlaces.size >0) {
            // Same click handling as in NearbyPlacesCallback: the tapped venue travels as the
            // "TO_DETAILED_NEARBY_ACTIVITY" extra and AdActionHelper starts the detail screen.
            val venueAdapter = VenueAdapter(NearbyLocationState.listNearbyPlaces, this,object : VenueClickListener{
                override fun onItemClicked(venue: Venue) {
                    val intent = Intent(this@MyLocationNewActivity, NearbyDetailedActivity::class.java)
                    intent.putExtra("TO_DETAILED_NEARBY_ACTIVITY", venue)
                    AdActionHelper.adBeforeClickSimple(this@MyLocationNewActivity,
                        InterstitialAdLoader.adMobInterstitialAd,
                        intent,
                        AnalyticsEventNames.EARTH_MAP_TO_WEATHER_CLICK_GOING,
                        AnalyticsEventNames.EARTH_MAP_TO_WEATHER_IMPRESSION_GOING
                    )

                }
            })

            recyclerView.adapter = venueAdapter
        }

    }



    /**
     * Maps positions 0 to 3 to a hex colour; any other position keeps the default, which equals
     * the colour for position 0.
     */
    private fun getColorFromPosition(position:Int):String{
        var color = "#4CD7B0"
        when (position) {
            0 -> color = "#4CD7B0"
            1 -> color = "#FD885D"
            2 -> color = "#7646AA"
            3 -> color = "#1F8BE3"
        }
        Log.d("NewLogger:", "Color: $color")
        return color
    }

    /**
     * Writes the colour into each venue's referralId in place and returns a new list of the same
     * venue objects; an empty input gives an empty list. Five venues get positions 0,1,2,3,0, so
     * the fifth shares the first one's colour.
     */
    fun getColoredItemsListFromOriginal(originalList:ArrayList<Venue>):ArrayList<Venue>{
        val resultList = ArrayList<Venue>()
        // colours repeat every four items
        var i = 0
        for (venue in originalList) {
            Log.d("NewLogger:", "Pos: $i")
            venue.referralId =  getColorFromPosition(i)
            resultList.add(venue)
            if (i == 3) i = 0 else i++
        }
        return resultList
    }

    /**
     * Builds a geo URI such as "geo:12.5,-3.25?q=atm" and lets the user pick an app; the drawer
     * closes whether or not starting the chooser succeeded.
     */
    private fun goToNearByPlace(type: String) {
        try {
            val gmmIntentUri = Uri.parse("geo:$originLat,$originLng?q=$type")
            val intent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
            startActivity(Intent.createChooser(intent, "Select to Open"))
        } catch (e: Exception) {
            e.printStackTrace()
        }

        drawerLayout.closeDrawers()
    }


    /**
     * The banner view is always added to its container, but an ad is loaded into it only when
     * RemoveAdsChecker allows ads.
     */
    private fun initAds() {
        val removeAdsChecker = RemoveAdsChecker(this)


        val adsContainer =
            findViewById<LinearLayout>(R.id.adView)
        val adView = AdView(this)
        adView.setAdSize(AdSize.BANNER)

        adView.setAdUnitId(AdManager.banner_admob_inApp)

        adsContainer.addView(adView)



        if(removeAdsChecker.shouldGiveAds()){
            AdManager.loadAdMobBannerAppAdNew(this,adView,adsContainer)
        }

    }

    /**
     * MapView.onCreate must get the saved state before the lifecycle calls forwarded below;
     * getMapAsync later calls onMapReady on this activity.
     */
    private fun initMapBoxMap(savedInstanceState: Bundle?) {
        mapView = findViewById<MapView>(R.id.mapView)
        mapView.onCreate(savedInstanceState)
        mapView.getMapAsync(this)
    }

    /**
     * 2D preset: zoom 18, tilt 12, bearing 2, centred on the stored location; does nothing while
     * the map is not ready.
     */
    private fun animateCameraTwoDMapBox() {
        try {
            val position =
                CameraPosition.Builder()
                    .target(LatLng(originLat, originLng))
                    .zoom(18.0)
                    .tilt(12.0)
                    .bearing(2.0)
                    .build()
            mapboxMap?.animateCamera(CameraUpdateFactory.newCameraPosition(position))
        }catch (e:Exception){}
    }

    /**
     * 3D preset: same centre and zoom as the 2D one, but tilt 60 and bearing -10.
     */
    private fun animateCameraThreeDMapBox() {
        try {
            val position =
                    CameraPosition.Builder()
                    .target(LatLng(originLat, originLng))
                    .zoom(18.0)
                    .tilt(60.0)
                    .bearing(-10.0)
                    .build()
            mapboxMap?.animateCamera(CameraUpdateFactory.newCameraPosition(position))
        }catch (e:Exception){}
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setMyAccessToken()


        //set content view
        setContentView(R.layout.activity_my_location_new)


        // Must come before initViews, which geocodes and checks these coordinates.
        setLocationDetails()
        //init mapBoxMap
        initMapBoxMap(savedInstanceState)
        initViews()
        initAds()

        // The delay gives getMapAsync time to call onMapReady, which also adds the marker.
        Handler().postDelayed({
            addMarkerAnAnimate()
        },1000)

    }

    /**
     * Each lifecycle method below forwards to the MapView, as the Mapbox MapView requires.
     */
    override fun onStart() {
        super.onStart()
        mapView.onStart()
    }


    /**
     * Hides the compass and sets the dark style, then marks the map ready before calling
     * addMarkerAnAnimate so its check passes.
     */
    override fun onMapReady(mapboxMap: MapboxMap) {

        this.mapboxMap = mapboxMap
        val mapboxMapUISettings: UiSettings = this.mapboxMap!!.uiSettings
        mapboxMapUISettings.isCompassEnabled = false
        this.mapboxMap!!.setStyle("mapbox://styles/mapbox/dark-v10",
            EmptyStyleLoadedListener
        )
        isMapSynched = true
        addMarkerAnAnimate()

    }


    /**
     * Dispatches taps by view id; ids not listed are ignored.
     */
    override fun onClick(v: View) {
        when (v.id) {

            R.id.ivBackArrow -> {
                onBackPressed()
            }
            R.id.drawerBtn -> {
                drawerLayout.openDrawer(navigationView)
            }
            R.id.pdfBtn -> {
                 // Takes a snapshot of the current location and address texts each time it is
                 // tapped.
                 detailsDialog =LocationDetailsDialog(
                    this,
                    originLat,
                    originLng,
                    addressFull,
                    city,
                    country
                )
                try {
                    detailsDialog!!.show()
                }catch (e:Exception){
                    e.printStackTrace()
                }
            }
            // The icon shows the mode the next tap switches to: ic_three_d while in 2D, ic_two_d
            // while in 3D.
            R.id.twoDBtn -> {

                if(isIn2d){
                    animateCameraThreeDMapBox()
                    isIn2d = false
                    twoDBtn.setImageResource(R.drawable.ic_two_d)
                }else{
                    isIn2d = true
                    animateCameraTwoDMapBox()
                    twoDBtn.setImageResource(R.drawable.ic_three_d)
                }


            }

            R.id.trafficBtn -> if (mapboxMap != null) {
                // Turning traffic off and on swaps the whole map style, and isTrafficEnabled
                // tracks which of the two styles is set. Taps before the map is ready do nothing.
                if(isTrafficEnabled){
                    mapboxMap!!.setStyle("mapbox://styles/mapbox/dark-v10")
                    isTrafficEnabled = false
                    trafficBtn.setImageResource(R.drawable.ic_traffic)
                }else{
                    mapboxMap!!.setStyle("mapbox://styles/mapbox/traffic-night-v2")
                    isTrafficEnabled = true
                    trafficBtn.setImageResource(R.drawable.ic_traffic_off)
                }

            }

            R.id.weatherBtn -> {

                // Weather needs a nonzero location and a network; otherwise only a toast is shown.
                if (originLng != 0.0 && originLat != 0.0 && GeoUtils.isNetworkAvailable(this)) {
                    val weatherIntent = Intent(this, WeatherSubActivity::class.java)
                    weatherIntent.putExtra("LATITUDE_FROM_LOCATION_TO_FORECAST", originLat)
                    weatherIntent.putExtra("LONGITUDE_FROM_LOCATION_TO_FORECAST", originLng)

                    AdActionHelper.adBeforeClickSimple(this@MyLocationNewActivity,
                        InterstitialAdLoader.adMobInterstitialAd,
                        weatherIntent,
                        AnalyticsEventNames.MY_LOCATION_TO_WEATHER_CLICK_GOING,
                        AnalyticsEventNames.MY_LOCATION_TO_WEATHER_IMPRESSION_GOING
                    )
                } else {
                    Toast.makeText(this, "Cannot get Your Location.", Toast.LENGTH_SHORT).show()
                }
            }

            R.id.compassbtn -> {
               AdActionHelper.adBeforeClickSimple(this@MyLocationNewActivity,
                    InterstitialAdLoader.adMobInterstitialAd,
                    Intent(this@MyLocationNewActivity, LiveWebCamActivity::class.java),
                    AnalyticsEventNames.MY_LOCATION_TO_WEBCAM_CLICK_GOING,
                    AnalyticsEventNames.MY_LOCATION_TO_WEBCAM_IMPRESSION_GOING
                )
            }

        }
    }




    /**
     * super is not called; AdActionHelper handles leaving this screen, with MainLatestActivity as
     * the target intent.
     */
    override fun onBackPressed() {

       AdActionHelper.adsOnBackPressedWithSwipe(this@MyLocationNewActivity, InterstitialAdLoader.adMobInterstitialAd,
            Intent(this@MyLocationNewActivity, MainLatestActivity::class.java),
            AnalyticsEventNames.EARTH_MAP_ACTIVITY_TO_MAIN_CLICK_BACKPRESSED,
            AnalyticsEventNames.EARTH_MAP_ACTIVITY_TO_MAIN_IMPRESSION_BACKPRESSED
        )

    }

    override fun onResume() {
        super.onResume()
        mapView.onResume()
    }



    override fun onStop() {
        mapView.onStop()
        super.onStop()
    }

    override fun onDestroy() {
        mapView.onDestroy()
        super.onDestroy()
    }

    /**
     * MapView is paused first, then any open details dialog is dismissed and the reference dropped
     * before super.onPause.
     */
    override fun onPause() {
        mapView.onPause()
        /**
         * Dismissing Details Dialog and setting its instance to null
         */
        try{
            if (detailsDialog != null){
                if(detailsDialog!!.isShowing){
                    detailsDialog!!.dismiss()
                }
            }

            detailsDialog = null
        }catch (e:Exception){
            e.printStackTrace()
        }
        super.onPause()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mapView.onLowMemory()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mapView.onSaveInstanceState(outState)
    }

    override fun onDrawerSlide(drawerView: View, slideOffset: Float) {

    }

    /**
     * The map container is hidden while the drawer is open and shown again when it closes.
     */
    override fun onDrawerOpened(drawerView: View) {
        mapViewLocation.visibility = View.GONE
    }

    override fun onDrawerClosed(drawerView: View) {
        mapViewLocation.visibility = View.VISIBLE
    }

    override fun onDrawerStateChanged(newState: Int) {

    }

}
