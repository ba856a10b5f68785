/*
 * Shows a one-column list of places for the category whose letter code comes in the "Model" intent
 * extra, with a bottom banner ad. onCreate inflates the layout, then initViews reads the code,
 * turns it into a list through getListFromType and binds it to a PlacesAdapter, and then
 * initSmallAds attaches the banner. A tapped place is put into an Intent for
 * NewDetailedViewActivity and handed to AdActionHelper with the interstitial. Back presses also go
 * through AdActionHelper instead of the default handling.
 */
package com.dalrodor.streetviewmap.gpstracking.activities_new

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.dalrodor.streetviewmap.gpstracking.activity.NewDetailedViewActivity
import com.dalrodor.streetviewmap.gpstracking.pro.R
import com.dalrodor.streetviewmap.gpstracking.utils.AnalyticsEventNames
import com.dalrodor.streetviewmap.gpstracking.utils.MenuItemsProvider
import com.dalrodor.streetviewmap.gpstracking.utils.PlaceLists
import com.dalrodor.streetviewmap.gpstracking.utils.TouristSpotCatalog

import ads.core.ViewIds
import ads.core.adapter.PlacesAdapter
import ads.core.helper.AdActionHelper
import ads.core.helper.AdManager
import ads.core.helper.InterstitialAdLoader
import ads.core.helper.RemoveAdsChecker
import ads.core.listener.StreetViewListener
import ads.core.model.Place

class StreetViewListActivity : AppCompatActivity() {

    /**
     * Stays null when the "Model" extra is missing, and then no header text, adapter or layout
     * manager is set up.
     */
    private var typeReceived: String? = null
    private var listItems: ArrayList<Place> = ArrayList()

    /**
     * Codes A to F pick category lists from PlaceLists and G to K pick country lists from
     * TouristSpotCatalog. For example, "E" returns the airports list, and "Z" falls to else and
     * gets famous places. Each named branch returns at once, so the final return is reached only
     * from else.
     */
    private fun getListFromType(typeReceived: String): ArrayList<Place> {
        var placeList: ArrayList<Place> = ArrayList()

        when (typeReceived) {


            "B" -> {
                placeList = PlaceLists.addRailwayStationToList()
                return placeList
            }

            "D" -> {
                placeList = PlaceLists.addParksToList()
                return placeList
            }


            "E" -> {
                placeList = PlaceLists.addAirportsToList()
                return placeList
            }

            "C" -> {
                placeList = PlaceLists.addPortsToList()
                return placeList
            }

            "F" -> {
                placeList = PlaceLists.addWorldWondersToList()
                return placeList
            }

            "A" -> {
                placeList = PlaceLists.addFamousPlacesToList()
                return placeList
            }

            "I" -> {
                placeList = TouristSpotCatalog.addAustriaDetails()
                return placeList
            }

            "J" -> {
                placeList = TouristSpotCatalog.addGermanyDetails()
                return placeList
            }


            "K" -> {
                placeList = TouristSpotCatalog.addSwitzerlandDetails()
                return placeList
            }

            "H" -> {
                placeList = TouristSpotCatalog.addSpainDetails()
                return placeList
            }

            "G" -> {
                placeList = TouristSpotCatalog.addUkDetails()
                return placeList
            }

            // Unknown types fall back to the famous places list
            else -> {
                placeList = PlaceLists.addFamousPlacesToList()
            }


        }
        return placeList
    }

    /**
     * The AdView is built and added to the holder in every case, and only the load call depends on
     * shouldGiveAds, so with ads removed the holder keeps a banner view that is never loaded.
     */
    private fun initSmallAds() {

        val removeAdsChecker = RemoveAdsChecker(this)


        //Bottom ADs
        val bannerAdHolder = findViewById<LinearLayout>(R.id.adView)
        val admobBannerView = AdView(this)

        // The Google Mobile Ads SDK needs both the size and the ad unit id set before a banner
        // loads, so they come first.
        admobBannerView.adSize = AdSize.BANNER
        admobBannerView.adUnitId = AdManager.banner_admob_inApp
        bannerAdHolder.addView(admobBannerView)

        if (removeAdsChecker.shouldGiveAds()) {
            AdManager.loadAdMobBannerAppAdNew(this, admobBannerView, bannerAdHolder)

        }
    }

    private fun initViews() {

        //Overall List BackArrow
        val ivBackArrow = findViewById<ImageView>(ViewIds.ivBackArrow)
        // Uses the overridden onBackPressed, so the arrow takes the same ad path as the system
        // back key.
        ivBackArrow.setOnClickListener {
            onBackPressed()
        }
        typeReceived = intent.getStringExtra("Model")

        if (typeReceived != null) {
            val tvHeader = findViewById<TextView>(ViewIds.tvHeader1)
            // The header shows MenuItemsProvider.CATEGORY_TYPE as it stands; it is not worked out
            // from typeReceived here.
            tvHeader.text = MenuItemsProvider.CATEGORY_TYPE

            // The null check above does not smart-cast a mutable property, so the !! is needed to
            // pass a non-null String.
            listItems = getListFromType(typeReceived!!)

            val adapter = PlacesAdapter(this, listItems,
                object : StreetViewListener {
                    override fun doClickToStreetView(streetViewItem: Place?) {
                        // The intent is not started here; it goes to adBeforeClickSimple together
                        // with the current interstitial and the two analytics event names.
                        val intent = Intent(this@StreetViewListActivity,
                            NewDetailedViewActivity::class.java)
                        intent.putExtra("STREET_VIEW_ITEM_TO_DETAIL_ACTIVITY_MAIN",
                            streetViewItem)

                        AdActionHelper.adBeforeClickSimple(this@StreetViewListActivity,
                             InterstitialAdLoader.adMobInterstitialAd,
                            intent,
                            AnalyticsEventNames.MAIN_TO_STREET_VIEW_CLICK_GOING,
                            AnalyticsEventNames.MAIN_TO_STREET_VIEW_IMPRESSION_GOING)
                    }
                })

            val recyclerView = findViewById<RecyclerView>(ViewIds.recyclerViewList)
            // A span count of 1 makes the grid a single column.
            recyclerView.layoutManager = GridLayoutManager(this, 1)
            recyclerView.setAdapter(adapter)
        }


    }


    /**
     * super is not called, so leaving this screen is left entirely to adOnBackPressSimple.
     */
    override fun onBackPressed() {
        AdActionHelper.adOnBackPressSimple(this,
             InterstitialAdLoader.adMobInterstitialAd,
            AnalyticsEventNames.EARTH_MAP_ACTIVITY_TO_MAIN_CLICK_BACKPRESSED,
            AnalyticsEventNames.EARTH_MAP_ACTIVITY_TO_MAIN_IMPRESSION_BACKPRESSED)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_street_view_list)
        // Both init methods look up views, so they must run after setContentView.
        initViews()
        initSmallAds()
    }
}
