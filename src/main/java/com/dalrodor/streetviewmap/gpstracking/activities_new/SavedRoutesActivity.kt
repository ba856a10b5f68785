/*
 * Shows the saved routes from the Room DAO as a one-column list, or an empty-state text and
 * looping animation when there are none, with a banner ad at the bottom. onCreate wires the views
 * and fetches the DAO before onResume rebuilds the list, so the list is reloaded and recolored
 * every time the screen returns to the foreground. Tapping a route goes through
 * TravelAgainHandler, which opens the navigation screen with that route's four coordinates after a
 * short delay. Back, whether from the arrow or the system, goes through the ad helper with an
 * intent for the landing screen.
 */
package com.dalrodor.streetviewmap.gpstracking.activities_new

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.dalrodor.streetviewmap.gpstracking.activity.MyAppNavigationActivity
import com.dalrodor.streetviewmap.gpstracking.pro.R
import com.dalrodor.streetviewmap.gpstracking.utils.AnalyticsEventNames
import com.dalrodor.streetviewmap.gpstracking.utils.RoomDbHelper

import ads.core.ViewIds
import ads.core.adapter.RouteHistoryAdapter
import ads.core.helper.AdActionHelper
import ads.core.helper.AdManager
import ads.core.helper.InterstitialAdLoader
import ads.core.helper.RemoveAdsChecker
import ads.core.listener.ModelDao
import ads.core.listener.TravelAgainListener2
import ads.core.model.DirectionModel
import ads.core.model.RouteCoordinates

class SavedRoutesActivity : AppCompatActivity() {

    /**
     * Set in initViews during onCreate and read in initHistoryRv from onResume; the lifecycle runs
     * onCreate first, so it is initialised before first use.
     */
    private lateinit var savedRoutesDao: ModelDao

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_saved_routes)
        initViews()
        initSmallAds()
    }

    override fun onResume() {
        super.onResume()
        // Rebuilding here means the list matches the DAO's current contents each time the activity
        // resumes, with a fresh adapter each time.
        initHistoryRv()

    }

    private fun initHistoryRv() {
        val rv = findViewById<RecyclerView>(ViewIds.recyclerView)
        rv.isNestedScrollingEnabled = false
        var localList = savedRoutesDao.allModels as ArrayList<DirectionModel>

        // Exactly one pair of views is visible: the header and list when routes exist, or the
        // empty text and animation when the DAO returns nothing.
        if (localList.size > 0) {
            val newListForAdapter = getColoredItemsListFromOriginal(localList)
            findViewById<TextView>(ViewIds.tvHeader2).visibility = View.VISIBLE
            findViewById<RecyclerView>(ViewIds.recyclerView).visibility = View.VISIBLE
            findViewById<TextView>(ViewIds.tvEmpty).visibility = View.GONE
            findViewById<LottieAnimationView>(ViewIds.animationView).visibility = View.GONE


            // TravelAgainHandler is passed in so item taps come back to this activity; the items
            // already carry the colors assigned just above.
            val adapter = RouteHistoryAdapter(
                newListForAdapter,
                this,
                TravelAgainHandler()
            )
            // A grid with one span lays the items out as a single column.
            findViewById<RecyclerView>(ViewIds.recyclerView).layoutManager =
                GridLayoutManager(this, 1)
            findViewById<RecyclerView>(ViewIds.recyclerView).adapter = adapter
        } else {
            findViewById<TextView>(ViewIds.tvHeader2).visibility = View.GONE
            findViewById<RecyclerView>(ViewIds.recyclerView).visibility = View.GONE
            findViewById<TextView>(ViewIds.tvEmpty).visibility = View.VISIBLE
            findViewById<LottieAnimationView>(ViewIds.animationView).visibility = View.VISIBLE

        }

    }

    private fun initSmallAds() {
        val removeAdsChecker = RemoveAdsChecker(this@SavedRoutesActivity)
        val smallAdsView = findViewById<LinearLayout>(R.id.adView)
        // The AdView is created and added to the container in every case; only the load request
        // depends on shouldGiveAds, so with ads removed an unloaded banner view stays in the
        // layout.
        val adView = AdView(this)
        adView.setAdSize(AdSize.BANNER)
        adView.adUnitId = AdManager.banner_admob_inApp
        smallAdsView.addView(adView)
        if (removeAdsChecker.shouldGiveAds()) {
            AdManager.loadAdMobBannerAppAdNew(
                this@SavedRoutesActivity,
                adView,
                smallAdsView
            )
        }
    }

    private fun initViews() {
        val animationView = findViewById<LottieAnimationView>(ViewIds.animationView)
        animationView.loop(true)

        val roomDbHelper = RoomDbHelper.getRoomDbHelperInstance(this)
        savedRoutesDao = roomDbHelper.routeSavedDao

        // The on-screen arrow reuses the overridden back handling, so both ways of going back
        // behave the same.
        findViewById<ImageView>(ViewIds.ivBackArrow).setOnClickListener {
            onBackPressed()
        }
    }

    /**
     * The default back behaviour is replaced: super is never called, and the landing-screen intent
     * and two analytics event names are handed to AdActionHelper instead.
     */
    override fun onBackPressed() {
        val intent = Intent(this, NavigationNewLandingActivity::class.java)
        AdActionHelper.adsOnBackPressedWithSwipe(
            this,
            InterstitialAdLoader.adMobInterstitialAd,
            intent,
            AnalyticsEventNames.EARTH_MAP_ACTIVITY_TO_MAIN_CLICK_BACKPRESSED,
            AnalyticsEventNames.EARTH_MAP_ACTIVITY_TO_MAIN_IMPRESSION_BACKPRESSED
        )
    }

    inner class TravelAgainHandler : TravelAgainListener2 {
        override fun onItemClickedTravelAgain(model: DirectionModel?) {
            // Handler() binds to the looper of the thread that calls it, and the route opens 300
            // ms after the tap.
            val handler = Handler()
            val runnable = NavigateToRouteRunnable(model)
            handler.postDelayed(runnable, 300)
        }


        inner class NavigateToRouteRunnable(private val model: DirectionModel?) : Runnable {
            override fun run() {
                // A missing model ends up in the catch and nothing is opened
                try {
                    // The coordinates run origin then destination, latitude before longitude, and
                    // the object is sent under the NAVIGATIONNEW extra key.
                    val coordinates = RouteCoordinates(
                        model!!.originLat,
                        model.originLng,
                        model.destLat,
                        model.destLng
                    )
                    val newIntent = Intent(
                        this@SavedRoutesActivity,
                        MyAppNavigationActivity::class.java
                    )
                    newIntent.putExtra("NAVIGATIONNEW", coordinates)
                    startActivity(newIntent)

                } catch (e: Exception) {
                }
            }
        }

    }


    // Colors cycle through three values over the whole list
    private fun getColoredItemsListFromOriginal(list: ArrayList<DirectionModel>): ArrayList<DirectionModel> {
        // Models are changed in place, so the returned list holds the same objects as the input
        // with routeColor set; for five routes the positions run 0,1,2,0,1, giving 41C5A0, F67D52,
        // 0E71C6, 41C5A0, F67D52.
        val newList = ArrayList<DirectionModel>()
        var position = 0
        for (model in list) {
            Log.d("NewLogger:", "Pos: " + position)
            model.routeColor = getColorFromPosition(position)
            newList.add(model)

            // Wrapping after 2 keeps position within 0..2, the only values getColorFromPosition
            // maps.
            if (position == 2) {
                position = 0
            } else {
                position++
            }
        }
        return newList
    }

    private fun getColorFromPosition(position: Int): String {
        // The initial value is also the fallback for any position outside 0..2, although the only
        // caller never produces one.
        var color = "41C5A0"
        when (position) {
            0 -> color = "41C5A0"
            1 -> {
                color = "F67D52"
            }
            2 -> {
                color = "0E71C6"
            }
        }

        Log.d("NewLogger:", "Color: " + color)
        return color

    }


}
