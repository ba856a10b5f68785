/*
 * Shows one venue passed in the intent, with the current weather at its location. initViews reads
 * the venue, fills the text views and stores its coordinates in latitude and longitude.
 * getCurrentWeather, called after it, sends those coordinates to the weather service and fills the
 * weather views from the asynchronous response. The same coordinates are the destination for
 * in-app navigation and the point opened in Street View. Back presses go through AdActionHelper
 * with the map view event names.
 */
package com.dalrodor.streetviewmap.gpstracking.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.dalrodor.streetviewmap.gpstracking.pro.R
import com.dalrodor.streetviewmap.gpstracking.utils.AnalyticsEventNames
import com.dalrodor.streetviewmap.gpstracking.utils.NearbyLocationState
import com.dalrodor.streetviewmap.gpstracking.utils.RetrofitClient
import ads.core.helper.AdActionHelper
import ads.core.helper.AdManager
import ads.core.helper.InterstitialAdLoader
import ads.core.listener.WeatherService
import ads.core.model.RouteCoordinates
import app.venues.Venue
import app.weather.model.WeatherResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Detail of a nearby venue (extra "TO_DETAILED_NEARBY_ACTIVITY"): name, category, address,
 * distance and the current weather there. cvNavigate routes from my position to it, cvStreetView
 * hands its coordinates to Google Maps Street View.
 */
class NearbyDetailedActivity : AppCompatActivity(), View.OnClickListener {

    /**
     * Written once in initViews and read by getCurrentWeather and onClick. Until then both are
     * 0.0, so initViews must run first.
     */
    private var latitude = 0.0
    private var longitude = 0.0

    private fun initViews() {
        findViewById<ImageView>(R.id.ivBackArrow).setOnClickListener(this)
        findViewById<View>(R.id.cvNavigate).setOnClickListener(this)
        findViewById<View>(R.id.cvStreetView).setOnClickListener(this)

        // The !! throws if the intent lacks the venue.
        val venue = intent.getParcelableExtra<Venue>("TO_DETAILED_NEARBY_ACTIVITY")!!
        // The address view joins only the non-null parts. For example, address null, city "Lyon"
        // and country "France" give "Lyon, France"; all three null give an empty string.
        val location = venue.location
        latitude = location.lat
        longitude = location.lng
        findViewById<TextView>(R.id.tvName).text = venue.name
        // Only the first category is shown; with no categories, tvCategory keeps its layout text.
        if (venue.categories.isNotEmpty()) {
            findViewById<TextView>(R.id.tvCategory).text = venue.categories[0].name
        }
        // Foursquare leaves out the parts it does not know.
        findViewById<TextView>(R.id.tvAddressValue).text =
            listOfNotNull(location.address, location.city, location.country).joinToString(", ")
        // Shows the venue's distance number as it comes, followed by "m".
        findViewById<TextView>(R.id.tvDistance).text = "${location.distance} m"
    }

    private fun getCurrentWeather() {
        // Latitude and longitude go as strings, with WeatherSubActivity's API key. The reply
        // arrives on a callback, and the loader stays visible until it does.
        RetrofitClient.getInstance(this)
            .create(WeatherService::class.java)
            .getCurrentWeather(latitude.toString(), longitude.toString(), WeatherSubActivity.OPEN_WEATHER_API_KEY)
            .enqueue(object : Callback<WeatherResponse> {
                override fun onResponse(call: Call<WeatherResponse>, response: Response<WeatherResponse>) {
                    // The loader is hidden on every outcome, here and in onFailure.
                    findViewById<View>(R.id.weatherLoader).visibility = View.GONE
                    val weatherResponse = response.body()
                    // An HTTP error or an empty body ends here with a toast, and the weather views
                    // keep their layout text.
                    if (!response.isSuccessful || weatherResponse == null) {
                        Toast.makeText(this@NearbyDetailedActivity, "Cannot get weather!", Toast.LENGTH_SHORT).show()
                        return
                    }
                    // Only the first weather entry supplies the description and the icon.
                    val weather = weatherResponse.weather[0]
                    val tempKelvin = weatherResponse.main.temp
                    findViewById<TextView>(R.id.tvWeather).text = weather.description
                    // Kelvin to Celsius, for example 300 K gives 26.85 °C.
                    findViewById<TextView>(R.id.tvWeatherTemp).text = String.format("%.2f", tempKelvin - 273.15) + "° C"
                    // Shows the raw Kelvin value, also with two decimals: 300 K shows as "300.00°
                    // K".
                    findViewById<TextView>(R.id.tvTempKelvin).text = String.format("%.2f", tempKelvin) + "° K"
                    // OpenWeatherMap gives the wind speed in m/s by default.
                    findViewById<TextView>(R.id.tvWindSpeed).text = "${weatherResponse.wind.speed} m/s"
                    // The icon code from the reply names a PNG under OpenWeatherMap's icon path,
                    // which Glide loads into ivWeather.
                    Glide.with(this@NearbyDetailedActivity)
                        .load("https://openweathermap.org/img/w/" + weather.icon + ".png")
                        .into(findViewById<ImageView>(R.id.ivWeather))
                }

                override fun onFailure(call: Call<WeatherResponse>, t: Throwable) {
                    findViewById<View>(R.id.weatherLoader).visibility = View.GONE
                    Toast.makeText(this@NearbyDetailedActivity, "Cannot get weather!", Toast.LENGTH_SHORT).show()
                }
            })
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

    override fun onClick(v: View) {
        when (v.id) {
            R.id.ivBackArrow -> onBackPressed()
            R.id.cvNavigate -> {
                // The origin is the position held in NearbyLocationState when the button is
                // pressed, and the destination is this venue. The pair goes under "NAVIGATIONNEW",
                // as in MyAppDirectionsActivity.
                val coordinates = RouteCoordinates(
                    NearbyLocationState.myLat,
                    NearbyLocationState.myLng,
                    latitude,
                    longitude
                )
                val intent = Intent(this, MyAppNavigationActivity::class.java)
                intent.putExtra("NAVIGATIONNEW", coordinates)
                startActivity(intent)
            }
            R.id.cvStreetView -> {
                try {
                    // cbll takes latitude, then longitude, separated by a comma.
                    val mapIntent = Intent(Intent.ACTION_VIEW, Uri.parse("google.streetview:cbll=$latitude,$longitude"))
                    // Without Google Maps startActivity throws; the exception is only logged.
                    mapIntent.setPackage("com.google.android.apps.maps")
                    startActivity(mapIntent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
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
            AnalyticsEventNames.MAP_VIEW_ACTIVITY_CLICK_BACKPRESSED,
            AnalyticsEventNames.MAP_VIEW_ACTIVITY_IMPRESSION_BACKPRESSED
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_nearby_detailed)
        // initViews must come before getCurrentWeather so the request uses the venue's
        // coordinates.
        initViews()
        initAds()
        getCurrentWeather()
    }
}
