/*
 * Shows one catalogue place passed in the intent: its name as the title, a pager with tabs, and a
 * Wikipedia dialog opened from the wiki icon. The place is read once in initViews and kept for
 * onClick. Back presses go through AdActionHelper with the street-views-list event names.
 */
package com.dalrodor.streetviewmap.gpstracking.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.material.tabs.TabLayout
import com.dalrodor.streetviewmap.gpstracking.pro.R
import com.dalrodor.streetviewmap.gpstracking.utils.AnalyticsEventNames
import ads.core.adapter.StreetViewPagerAdapter
import ads.core.dialog.StreetViewWikiDialog
import ads.core.helper.AdActionHelper
import ads.core.helper.AdManager
import ads.core.helper.InterstitialAdLoader
import ads.core.model.Place

/**
 * Detail of one catalogue place (extra "STREET_VIEW_ITEM_TO_DETAIL_ACTIVITY_MAIN"): its name, a
 * two-page pager (image, 3D map) and a Wikipedia dialog.
 */
class NewDetailedViewActivity : AppCompatActivity(), View.OnClickListener {

    /**
     * Null when the intent has no place; then the title, the pager and the wiki dialog are all
     * skipped.
     */
    private var place: Place? = null

    private fun initViews() {
        findViewById<ImageView>(R.id.ivBackArrow).setOnClickListener(this)
        findViewById<ImageView>(R.id.wikiIv).setOnClickListener(this)

        place = intent.getParcelableExtra("STREET_VIEW_ITEM_TO_DETAIL_ACTIVITY_MAIN")
        place?.let {
            findViewById<TextView>(R.id.textViewDetails).text = it.placeName
            val viewPager = findViewById<ViewPager>(R.id.viewPager)
            // The page count 2 and the place go to the adapter, which builds the pages from them.
            viewPager.adapter = StreetViewPagerAdapter(supportFragmentManager, 2, it)
            // The tabs take their titles and selection from the pager, so they match the adapter's
            // pages.
            findViewById<TabLayout>(R.id.tabLayout).setupWithViewPager(viewPager)
        }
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
            R.id.wikiIv -> {
                // Does nothing when no place was passed.
                place?.let { StreetViewWikiDialog(this, it).show() }
            }
        }
    }

    override fun onBackPressed() {
        // Does not call super; leaving the screen rests on AdActionHelper.adOnBackPressSimple.
        AdActionHelper.adOnBackPressSimple(
            this,
            InterstitialAdLoader.adMobInterstitialAd,
            AnalyticsEventNames.MAP_VIEW_TO_STREET_VIEWS_LIST_CLICK_BACKPRESSED,
            AnalyticsEventNames.MAP_VIEW_TO_STREET_VIEWS_LIST_IMPRESSION_BACKPRESSED
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_detailed_view)
        initViews()
        initAds()
    }
}
