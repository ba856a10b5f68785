/*
 * Hosts the navigation landing screen, which shows a horizontal tab strip, a banner ad and a
 * container that displays one of four reusable fragments. onCreate builds the views and fragments
 * and adds DirectionsFragment, then loads the banner. A tab click goes through itemClicked to
 * setFragment, which either swaps the fragment at once or shows a loading dialog and posts
 * FragmentAfterAdRunnable. That runnable shows the interstitial and swaps the fragment when the ad
 * closes. Both paths read and reset the shared static InterstitialAdLoader.adMobInterstitialAd.
 */
package com.dalrodor.streetviewmap.gpstracking.activities_new

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.dalrodor.streetviewmap.gpstracking.pro.R
import com.dalrodor.streetviewmap.gpstracking.utils.AnalyticsEventNames
import com.dalrodor.streetviewmap.gpstracking.utils.TabLists
import ads.core.ViewIds
import ads.core.adapter.NavigationTabAdapter
import ads.core.helper.AdActionHelper
import ads.core.helper.AdManager
import ads.core.helper.InterstitialAdLoader
import ads.core.dialog.AdLoadingDialog
import ads.core.listener.ItemClickCallback
import ads.core.listener.ItemClickListener
import app.route.finder.RouteFinderFragment
import app.route.finder.SavedRoutesFragment
import app.route.finder.DirectionsFragment
import earth.common.app.core.fragments.SimpleVoiceFragment

class NavigationNewLandingActivity : AppCompatActivity(), ItemClickListener,
    ItemClickCallback {
    /**
     * The four fragments are created once in initViews and reused, so opening a tab a second time
     * replaces the container with the same instance.
     */
    private lateinit var savedRouteFragment: SavedRoutesFragment
    private lateinit var routeFinderFragment: RouteFinderFragment
    private lateinit var simpleNavFragment: DirectionsFragment
    private lateinit var simpleVoiceFragment: SimpleVoiceFragment
    private lateinit var recyclerViewTabs: RecyclerView
    private lateinit var fragmentManager: FragmentManager
    private lateinit var adapter: NavigationTabAdapter
    /**
     * Only read in initViews, where it is handed to the adapter as its starting position.
     */
    private var newPosition = 0

    /**
     * setContentView must run before initViews and initBannerAds, because both look up views by
     * id.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_navigation_new_landing)
        initViews()
        initBannerAds()
    }

    /**
     * The AdView is created in code, and its size and unit id are set before it is attached to the
     * container and passed with that container to AdManager for loading.
     */
    private fun initBannerAds() {
        val layout = findViewById<LinearLayout>(R.id.adView)

        val mAdView = AdView(this)
        mAdView.adSize = AdSize.BANNER
        mAdView.adUnitId = AdManager.banner_admob_inApp


        layout.addView(mAdView)
        AdManager.loadAdMobBannerAppAdNew(this, mAdView, layout)
    }

    /**
     * The fragments are created first because the initial transaction below and every later
     * setFragment call use these fields.
     */
    private fun initViews() {
        simpleNavFragment = DirectionsFragment()
        simpleVoiceFragment = SimpleVoiceFragment()
        savedRouteFragment = SavedRoutesFragment()
        routeFinderFragment = RouteFinderFragment()

        // The on-screen back arrow reuses onBackPressed, so it runs the same ad-gated return to
        // MainLatestActivity.
        findViewById<ImageView>(ViewIds.ivBackArrow).setOnClickListener {
            onBackPressed()
        }

        fragmentManager = supportFragmentManager
        recyclerViewTabs = findViewById(R.id.recyclerViewMainNew)
        recyclerViewTabs.layoutManager = LinearLayoutManager(
            this, LinearLayoutManager.HORIZONTAL, false
        )
        val list = TabLists.updateNavigationTabList()
        adapter = NavigationTabAdapter(
            this, list, this, newPosition
        )
        recyclerViewTabs.adapter = adapter


        // The first fragment is added without addToBackStack, so it is the base that later replace
        // transactions cover.
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.add(R.id.fragmentContainerNav, simpleNavFragment)
        fragmentTransaction.commit()

    }

    /**
     * The ad path is taken only when an interstitial exists, is loaded and
     * AdManager.shouldGiveFullAds is true. In that case the switch is deferred to the runnable and
     * the method returns early. Otherwise the ad loader is refreshed and the fragment is replaced
     * at once.
     */
    private fun setFragment(fragment: Fragment) {
        val adLoadingDialog = AdLoadingDialog(this)
        val adMobInterstitialAd = InterstitialAdLoader.adMobInterstitialAd
        if (adMobInterstitialAd != null) {
            if (adMobInterstitialAd.isLoaded() && AdManager.shouldGiveFullAds) {
                try {
                    // If showing the dialog throws, the error is printed and the runnable is still
                    // posted, so the ad and fragment switch still happen.
                    adLoadingDialog.show()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                val runnable = FragmentAfterAdRunnable(this, adLoadingDialog, fragment)
                // The no-argument Handler uses the calling thread's looper, here the main thread,
                // so the runnable runs on the UI thread after AdActionHelper.DIALOG_TIME.
                val handler = Handler()
                handler.postDelayed(
                    runnable,
                    AdActionHelper.DIALOG_TIME
                )
                return
            }
        }
        InterstitialAdLoader.loadStaticsForRegularCalls(this)
        try {
            val fragmentTransaction = fragmentManager.beginTransaction()
            // The slide animations apply only above LOLLIPOP (API 21); on API 21 and below the
            // replace happens without them.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                fragmentTransaction.setCustomAnimations(
                    R.anim.slide_up, R.anim.slide_down
                )
            }
            // Each switch pushes its own back-stack entry, and the entry is given no name.
            fragmentTransaction.addToBackStack(null)
            fragmentTransaction.replace(R.id.fragmentContainerNav, fragment)
            fragmentTransaction.commit()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Each position from 0 to 3 builds an Intent for a separate activity and passes it, with the
     * current interstitial and the same pair of analytics names, to AdActionHelper. Any other
     * position does nothing.
     */
    override fun doForClick(position: Int) {
        when (position) {
            0 -> {
                val intent = Intent(this, SimpleNavigationActivity::class.java)
                AdActionHelper.adBeforeClickWithSwipe(this,
                    InterstitialAdLoader.adMobInterstitialAd,
                    intent,
                    AnalyticsEventNames.MAIN_TO_STREET_VIEW_CLICK_GOING,
                    AnalyticsEventNames.MAIN_TO_STREET_VIEW_IMPRESSION_GOING
                )

            }
            1 -> {
                val intent = Intent(this, VoiceNavigationActivity::class.java)
                AdActionHelper.adBeforeClickWithSwipe(this,
                    InterstitialAdLoader.adMobInterstitialAd,
                    intent,
                    AnalyticsEventNames.MAIN_TO_STREET_VIEW_CLICK_GOING,
                    AnalyticsEventNames.MAIN_TO_STREET_VIEW_IMPRESSION_GOING
                )

            }
            2 -> {
                val intent = Intent(this, RouteFinderActivity::class.java)
                AdActionHelper.adBeforeClickWithSwipe(this,
                    InterstitialAdLoader.adMobInterstitialAd,
                    intent,
                    AnalyticsEventNames.MAIN_TO_STREET_VIEW_CLICK_GOING,
                    AnalyticsEventNames.MAIN_TO_STREET_VIEW_IMPRESSION_GOING
                )
            }
            3 -> {
                val intent = Intent(this, SavedRoutesActivity::class.java)
                AdActionHelper.adBeforeClickWithSwipe(this,
                    InterstitialAdLoader.adMobInterstitialAd,
                    intent,
                    AnalyticsEventNames.MAIN_TO_STREET_VIEW_CLICK_GOING,
                    AnalyticsEventNames.MAIN_TO_STREET_VIEW_IMPRESSION_GOING
                )


            }
        }

    }

    /**
     * Maps the tab position to a cached fragment, so position 2 opens simpleVoiceFragment; the
     * holder is not used and positions above 3 are ignored.
     */
    override fun itemClicked(position: Int, holder: NavigationTabAdapter.TabViewHolder?) {

        when (position) {
            0 -> {
                setFragment(simpleNavFragment)
            }
            1 -> {
                setFragment(routeFinderFragment)
            }
            2 -> {
                setFragment(simpleVoiceFragment)
            }
            3 -> {
                setFragment(savedRouteFragment)
            }
        }

    }

    /**
     * super is not called here, so leaving this screen is handled entirely by
     * adsOnBackPressedWithSwipe with an Intent for MainLatestActivity.
     */
    override fun onBackPressed() {


        val intent = Intent(this@NavigationNewLandingActivity, MainLatestActivity::class.java)
        AdActionHelper.adsOnBackPressedWithSwipe(
            this,
            InterstitialAdLoader.adMobInterstitialAd,
            intent,
            AnalyticsEventNames.EARTH_MAP_ACTIVITY_TO_MAIN_CLICK_BACKPRESSED,
            AnalyticsEventNames.EARTH_MAP_ACTIVITY_TO_MAIN_IMPRESSION_BACKPRESSED
        )

    }

    // Shows the interstitial after the loading dialog and switches the fragment once the ad is closed.
    private class FragmentAfterAdRunnable constructor(
        private val activity: NavigationNewLandingActivity,
        private val dialog: AdLoadingDialog,
        private val fragment: Fragment
    ) : Runnable {
        /**
         * The dialog is dismissed before the ad is shown. If show throws, for example because the
         * static ad was cleared during the delay, the ad is set to null and setFragment is called
         * again. With the ad now null, that second call takes the direct path and cannot loop back
         * here.
         */
        override fun run() {
            dialog.dismissIt()
            try {
                val adMobInterstitialAd = InterstitialAdLoader.adMobInterstitialAd
                adMobInterstitialAd.show()
            } catch (e: Exception) {
                e.printStackTrace()
                // An ad that cannot be shown is dropped, and the tab opens without it.
                InterstitialAdLoader.adMobInterstitialAd = null
                activity.setFragment(fragment)
                return
            }
            // The listener is attached to the same static ad that was just shown, so the tab
            // switch waits for its onAdClosed.
            InterstitialAdLoader.adMobInterstitialAd.adListener = object : AdListener() {
                override fun onAdClicked() {
                    super.onAdClicked()
                    // Logs one tab-click event each time the user taps this interstitial.
                    AdManager.logAnalyticsEvents(
                        AnalyticsEventNames.STREET_VIEW_ACTIVITY_TAB_CLICKED,
                        activity
                    )

                }

                override fun onAdImpression() {
                    super.onAdImpression()
                    // Logs one impression event for each time this interstitial is recorded as
                    // shown.
                    AdManager.logAnalyticsEvents(
                        AnalyticsEventNames.STREET_VIEW_ACTIVITY_TAB_IMPRESSIONS,
                        activity
                    )

                }

                override fun onAdClosed() {
                    super.onAdClosed()
                    // Once the ad closes, the ad delay is reset and a new interstitial is
                    // requested before the deferred fragment is finally shown.
                    AdManager.setDelayForAds()
                    InterstitialAdLoader.loadStaticsForRegularCalls(activity)

                    try {
                        // Reads the activity's private field holding the support fragment manager
                        // stored in initViews. This transaction repeats the direct path in
                        // setFragment, with the same animations and back-stack entry.
                        val fragmentManager = activity.fragmentManager
                        val fragmentTransaction = fragmentManager.beginTransaction()
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                            fragmentTransaction.setCustomAnimations(
                                R.anim.slide_up, R.anim.slide_down
                            )
                        }
                        fragmentTransaction.addToBackStack(null)
                        fragmentTransaction.replace(R.id.fragmentContainerNav, fragment)
                        fragmentTransaction.commit()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }


                }

                override fun onAdFailedToLoad(errorCode: Int) {
                    super.onAdFailedToLoad(errorCode)


                }
            }
        }
    }
}
