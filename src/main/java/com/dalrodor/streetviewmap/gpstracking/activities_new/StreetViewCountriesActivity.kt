/*
 * Shows five countries in a two-column grid with a banner below it. Tapping a country opens
 * StreetViewListActivity through the interstitial helper, passing a one-letter "Model" extra and
 * setting the shared MenuItemsProvider.CATEGORY_TYPE to the country's name. Back returns to
 * StreetViewNewLandingActivity through the same helper.
 */
package com.dalrodor.streetviewmap.gpstracking.activities_new

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.dalrodor.streetviewmap.gpstracking.pro.R
import com.dalrodor.streetviewmap.gpstracking.utils.AnalyticsEventNames
import com.dalrodor.streetviewmap.gpstracking.utils.MenuItemsProvider

import ads.core.ViewIds
import ads.core.adapter.CountryAdapter
import ads.core.helper.AdActionHelper
import ads.core.helper.AdManager
import ads.core.helper.InterstitialAdLoader
import ads.core.helper.RemoveAdsChecker
import ads.core.listener.ItemClickListener

class StreetViewCountriesActivity : AppCompatActivity(), ItemClickListener {
    /**
     * A banner view is always added, but an ad is loaded only when shouldGiveAds() allows it.
     */
    private fun initSmallAds() {
        val removeadsChecker = RemoveAdsChecker(this)
        val smallLinearLayout: LinearLayout = findViewById(R.id.adView)
        val adView = AdView(this)
        adView.adSize = AdSize.BANNER
        adView.adUnitId = AdManager.banner_admob_inApp
        smallLinearLayout.addView(adView)
        if (removeadsChecker.shouldGiveAds()) {
            AdManager.loadAdMobBannerAppAdNew(this, adView, smallLinearLayout)
        }
    }

    private fun initViews() {
        findViewById<ImageView>(ViewIds.ivBackArrow).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                onBackPressed()
            }
        })
        val recyclerView = findViewById<RecyclerView>(ViewIds.recyclerView)
        // Two columns, so the five items fill three rows, with the last row holding one item.
        recyclerView.layoutManager = GridLayoutManager(
            this, 2
        )
        val items = MenuItemsProvider.fillStreetViewItemsCountryList()
        // The activity is passed as the click listener, so taps come back to doForClick with the
        // item's adapter position.
        val adapter = CountryAdapter(
            items, this,
            this
        )
        findViewById<RecyclerView>(ViewIds.recyclerView).adapter = adapter
    }

    /**
     * The intent goes to the ad helper rather than straight to startActivity, which leaves the
     * helper to decide when the list screen opens.
     */
    private fun moveToListActivity(model: String) {
        val intent = Intent(this, StreetViewListActivity::class.java)
        intent.putExtra("Model", model)
        AdActionHelper.adBeforeClickSimple(
            this, InterstitialAdLoader.adMobInterstitialAd, intent,
            AnalyticsEventNames.MAIN_TO_STREET_VIEW_CLICK_GOING,
            AnalyticsEventNames.MAIN_TO_STREET_VIEW_IMPRESSION_GOING
        )
    }

    /**
     * Each branch hands the intent off first and only then writes CATEGORY_TYPE. Example: position
     * 2 sends Model "I" and sets "Austria". Any position outside 0 to 4 does nothing.
     */
    override fun doForClick(position: Int) {
        when (position) {
            0 -> {
                moveToListActivity("G")
                MenuItemsProvider.CATEGORY_TYPE = "United Kingdom"
            }
            1 -> {
                moveToListActivity("H")
                MenuItemsProvider.CATEGORY_TYPE = "Spain"
            }
            2 -> {
                moveToListActivity("I")
                MenuItemsProvider.CATEGORY_TYPE = "Austria"
            }
            3 -> {
                moveToListActivity("J")
                MenuItemsProvider.CATEGORY_TYPE = "Germany"
            }
            4 -> {
                moveToListActivity("K")
                MenuItemsProvider.CATEGORY_TYPE = "Switzerland"
            }
        }
    }

    /**
     * Goes back to the street view landing screen through the helper, reusing the same analytics
     * event names as the navigation screen.
     */
    override fun onBackPressed() {
        val intent = Intent(this, StreetViewNewLandingActivity::class.java)
        AdActionHelper.adsOnBackPressedWithSwipe(
            this,
            InterstitialAdLoader.adMobInterstitialAd,
            intent,
            AnalyticsEventNames.EARTH_MAP_ACTIVITY_TO_MAIN_CLICK_BACKPRESSED,
            AnalyticsEventNames.EARTH_MAP_ACTIVITY_TO_MAIN_IMPRESSION_BACKPRESSED
        )
    }

    /**
     * The banner is set up after initViews, once the content view that holds its container is in
     * place.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_street_view_countries)
        initViews()
        initSmallAds()
    }
}
