/*
 * Landing screen with a horizontal tab strip above a fragment container that shows one category of
 * places at a time, plus a bottom banner. onCreate builds all twelve place lists once, opens the
 * famous places fragment with no ad, then loads the banner. Each tab tap reaches itemClicked,
 * which picks a list and title by position and passes a new StreetViewListFragment to setFragment.
 * setFragment either shows a loaded interstitial behind a short loading dialog and swaps the
 * fragment when the ad closes, or swaps at once. The back arrow and the system back key go through
 * AdActionHelper toward MainLatestActivity, and the More card opens the countries screen.
 */
package com.dalrodor.streetviewmap.gpstracking.activities_new

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.InterstitialAd
import com.dalrodor.streetviewmap.gpstracking.pro.R
import com.dalrodor.streetviewmap.gpstracking.utils.AnalyticsEventNames
import com.dalrodor.streetviewmap.gpstracking.utils.PlaceLists
import com.dalrodor.streetviewmap.gpstracking.utils.TabLists
import com.dalrodor.streetviewmap.gpstracking.utils.TouristSpotCatalog

import ads.core.adapter.TabAdapter
import ads.core.dialog.AdLoadingDialog
import ads.core.helper.AdActionHelper
import ads.core.helper.AdManager
import ads.core.helper.InterstitialAdLoader
import ads.core.helper.RemoveAdsChecker
import ads.core.listener.ItemClickListener2
import ads.core.model.Place
import app.streetview.ui.StreetViewListFragment

class StreetViewNewLandingActivity : AppCompatActivity(), View.OnClickListener, ItemClickListener2 {

    /**
     * Nullable because it is only found in initViews; later uses rely on !!.
     */
    private var recyclerViewTabs: RecyclerView? = null
    private var listStreetViews: ArrayList<Place> = ArrayList()
    private var listWorldWonders: ArrayList<Place> = ArrayList()
    private var listFamousPlaces: ArrayList<Place> = ArrayList()
    private var listRailways: ArrayList<Place> = ArrayList()
    private var listPorts: ArrayList<Place> = ArrayList()
    private var listParks: ArrayList<Place> = ArrayList()
    private var listAirports: ArrayList<Place> = ArrayList()
    private var listUk: ArrayList<Place> = ArrayList()
    private var listSpain: ArrayList<Place> = ArrayList()
    private var listAustria: ArrayList<Place> = ArrayList()
    private var listGermany: ArrayList<Place> = ArrayList()
    private var listSwitzerland: ArrayList<Place> = ArrayList()
    /**
     * Set in initViews. setFragment dereferences it with !!, so no tab may switch before initViews
     * has run.
     */
    private var fragmentManager: FragmentManager? = null
    /**
     * Passed to TabAdapter's constructor and never changed in this class, so it is always 0 here.
     */
    private var newPosition: Int = 0

    /**
     * Runs once per onCreate. itemClicked reuses these same list objects for every fragment it
     * builds. This must run before initViews, which reads listFamousPlaces for the first fragment.
     */
    private fun initLists() {

        listFamousPlaces = PlaceLists.addFamousPlacesToList()
        listAirports = PlaceLists.addAirportsToList()
        listRailways = PlaceLists.addRailwayStationToList()
        listPorts = PlaceLists.addPortsToList()
        listParks = PlaceLists.addParksToList()
        listWorldWonders = PlaceLists.addWorldWondersToList()
        listStreetViews = PlaceLists.addRandomPlacesToList()
        listUk = TouristSpotCatalog.addUkDetails()
        listSpain = TouristSpotCatalog.addSpainDetails()
        listAustria = TouristSpotCatalog.addAustriaDetails()
        listGermany = TouristSpotCatalog.addGermanyDetails()
        listSwitzerland = TouristSpotCatalog.addSwitzerlandDetails()
    }

    /**
     * The banner view is added whether or not ads are on. Only the load depends on shouldGiveAds.
     */
    private fun initSmallAds() {

        val removeAdsChecker = RemoveAdsChecker(this)


        //Bottom ADs
        val bannerAdHolder = findViewById<LinearLayout>(R.id.adView)
        val admobBannerView = AdView(this)

        admobBannerView.adSize = AdSize.BANNER
        admobBannerView.adUnitId = AdManager.banner_admob_inApp
        bannerAdHolder.addView(admobBannerView)

        if (removeAdsChecker.shouldGiveAds()) {
            AdManager.loadAdMobBannerAppAdNew(this, admobBannerView, bannerAdHolder)
        }
    }

    private fun initViews() {

        fragmentManager = supportFragmentManager
        findViewById<View>(R.id.ivBackArrow).setOnClickListener(this)
        findViewById<View>(R.id.cardMore).setOnClickListener(this)
        recyclerViewTabs = findViewById<RecyclerView>(R.id.recyclerViewMainNew)
        recyclerViewTabs!!.layoutManager =
            LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)

        val tabItemList = TabLists.updateTabList()
        // The activity is passed in twice. Because it implements ItemClickListener2, tab taps are
        // expected to arrive in itemClicked.
        adapter = TabAdapter(this, tabItemList, this, newPosition)
        recyclerViewTabs!!.adapter = adapter

        //Fragment at 0 position
        val listFragment = StreetViewListFragment.getInstance(listFamousPlaces, "Famous Places")

        // The first fragment is added with add, with no back stack entry, no animation and no ad,
        // so it is the base that later replace calls sit on top of.
        val transaction = fragmentManager!!.beginTransaction()
        transaction.add(R.id.fragmentContainerSv, listFragment)
        transaction.commit()

    }

    // ================================= Start of Fragment ==============================

    private fun setFragment(fragment: Fragment) {

        // The ad path runs only when three things hold: the static interstitial is non-null, it
        // has loaded, and AdManager.shouldGiveFullAds is true. Otherwise the else branch swaps the
        // fragment at once.
        val adLoadingDialog: AdLoadingDialog = AdLoadingDialog(this)
        val mInterstitialAd: InterstitialAd? =  InterstitialAdLoader.adMobInterstitialAd
        if (mInterstitialAd != null && mInterstitialAd.isLoaded() && AdManager.shouldGiveFullAds) {

            try {
                // The show call is wrapped in a catch so that a dialog failure does not stop the
                // delayed ad and fragment step.
                adLoadingDialog.show()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // The no-argument Handler uses the calling thread's Looper, here the main thread. The
            // Runnable runs after AdActionHelper.DIALOG_TIME milliseconds.
            Handler().postDelayed(Runnable {
                adLoadingDialog.dismissIt()
                try {
                    // This reads the static field again at run time rather than using
                    // mInterstitialAd, so it sees whatever the field holds after the delay.
                    InterstitialAdLoader.adMobInterstitialAd.show()
                } catch (e: Exception) {
                    e.printStackTrace()
                    // An ad that cannot be shown is dropped, and the tab opens without it.
                    InterstitialAdLoader.adMobInterstitialAd = null
                    // The field was just set to null, so this call fails the null check and takes
                    // the else branch. It cannot loop back into this path.
                    setFragment(fragment)
                    return@Runnable
                }

                // The listener is attached after show(). The fragment swap lives only in
                // onAdClosed, so the new tab appears only once the ad is dismissed.
                InterstitialAdLoader.adMobInterstitialAd.setAdListener(object :
                    AdListener() {
                    override fun onAdClicked() {
                        super.onAdClicked()
                        AdManager.logAnalyticsEvents(AnalyticsEventNames.STREET_VIEW_ACTIVITY_TAB_CLICKED,
                            this@StreetViewNewLandingActivity)
                    }

                    override fun onAdClosed() {
                        super.onAdClosed()
                        // The ad delay is reset and the interstitial reload is started before the
                        // fragment is swapped.
                        AdManager.setDelayForAds()
                        InterstitialAdLoader.loadStaticsForRegularCalls(this@StreetViewNewLandingActivity)
                        try {
                            val transaction = fragmentManager!!.beginTransaction()
                            // LOLLIPOP is API 21, so only API 22 and above get the bounce
                            // animations. On 21 the swap has no animation.
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                                transaction.setCustomAnimations(R.anim.bounce_down,
                                    R.anim.bounce_up)
                            }
                            // Each tab swap gets an unnamed back stack entry, pushed before
                            // replace.
                            transaction.addToBackStack(null)
                            transaction.replace(R.id.fragmentContainerSv, fragment)
                            transaction.commit()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onAdFailedToLoad(errorCode: Int) {
                        super.onAdFailedToLoad(errorCode)
                    }

                    override fun onAdImpression() {
                        super.onAdImpression()
                        AdManager.logAnalyticsEvents(AnalyticsEventNames.STREET_VIEW_ACTIVITY_TAB_IMPRESSIONS,
                            this@StreetViewNewLandingActivity)
                    }

                })
            }, AdActionHelper.DIALOG_TIME)

        } else {
            // The no-ad path still starts an interstitial load, then runs the same transaction as
            // onAdClosed.
            InterstitialAdLoader.loadStaticsForRegularCalls(this)
            try {
                val transaction = fragmentManager!!.beginTransaction()
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                    transaction.setCustomAnimations(R.anim.bounce_down, R.anim.bounce_up)
                }
                transaction.addToBackStack(null)
                transaction.replace(R.id.fragmentContainerSv, fragment)
                transaction.commit()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }


    }

    // ================================= End of Fragment ==============================

    override fun onBackPressed() {

        // super is not called, so neither popping the fragment back stack nor finishing happens
        // here. Navigation to MainLatestActivity is left to adsOnBackPressedWithSwipe.
        val intent: Intent = Intent(this, MainLatestActivity::class.java)

        AdActionHelper.adsOnBackPressedWithSwipe(this,
             InterstitialAdLoader.adMobInterstitialAd,
            intent,
            AnalyticsEventNames.EARTH_MAP_ACTIVITY_TO_MAIN_CLICK_BACKPRESSED,
            AnalyticsEventNames.EARTH_MAP_ACTIVITY_TO_MAIN_IMPRESSION_BACKPRESSED)
    }

    /**
     * Only the ivBackArrow and cardMore ids are handled. Clicks from any other view, or a null view,
     * are ignored.
     */
    override fun onClick(v: View?) {
        if (v != null) {
            when (v.id) {
                R.id.ivBackArrow -> {
                    onBackPressed()
                }
                // The countries screen comes back with a new landing, so this one is finished.
                R.id.cardMore -> {
                    startActivity(Intent(this, StreetViewCountriesActivity::class.java))
                    finish()
                }
            }
        }
    }

    /**
     * Declared after its use in initViews, but property initializers run when the object is built,
     * before onCreate. Its null start value therefore does not overwrite the adapter set later.
     */
    private var adapter: TabAdapter? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_street_view_new_landing)
        // The order matters: the lists must exist before initViews builds the first fragment, and
        // the views must exist before initSmallAds.
        initLists()
        initViews()
        initSmallAds()
    }

    /**
     * Positions 0 to 11 are fixed here. For example, 3 gives the ports list titled "Ports", and
     * any other position does nothing. The holder argument is not used. Each tap builds a new
     * fragment, even for the tab already shown.
     */
    override fun itemClicked(pos: Int, holder: TabAdapter.TabViewHolder) {
        when (pos) {
            //FamousPlaces
            0 -> {
                val listFragment =
                    StreetViewListFragment.getInstance(listFamousPlaces, "Famous Places")
                setFragment(listFragment)
            }


            //Airports
            1 -> {
                val listFragment =
                    StreetViewListFragment.getInstance(listAirports, "Airports")
                setFragment(listFragment)
            }


            //Railways
            2 -> {
                val listFragment =
                    StreetViewListFragment.getInstance(listRailways, "Railways")
                setFragment(listFragment)
            }


            //Ports
            3 -> {
                val listFragment =
                    StreetViewListFragment.getInstance(listPorts, "Ports")
                setFragment(listFragment)
            }


            //Parks
            4 -> {
                val listFragment =
                    StreetViewListFragment.getInstance(listParks, "Parks")
                setFragment(listFragment)
            }


            //Street Views
            5 -> {
                // This tab is fed by addRandomPlacesToList rather than one of the category lists.
                val listFragment =
                    StreetViewListFragment.getInstance(listStreetViews, "Street View")
                setFragment(listFragment)
            }


            //World Wonders
            6 -> {
                val listFragment =
                    StreetViewListFragment.getInstance(listWorldWonders, "World Wonders")
                setFragment(listFragment)
            }


            //UK
            7 -> {
                val listFragment =
                    StreetViewListFragment.getInstance(listUk, "United Kingdom")
                setFragment(listFragment)
            }


            //Spain
            8 -> {
                val listFragment =
                    StreetViewListFragment.getInstance(listSpain, "Spain")
                setFragment(listFragment)
            }


            //Austria
            9 -> {
                val listFragment =
                    StreetViewListFragment.getInstance(listAustria, "Austria")
                setFragment(listFragment)
            }


            //Germany
            10 -> {
                val listFragment =
                    StreetViewListFragment.getInstance(listGermany, "Germany")
                setFragment(listFragment)
            }


            //Switzerland
            11 -> {
                // Position 11 is the last one handled. A tab added past it needs a new branch here
                // and a list in initLists.
                val listFragment =
                    StreetViewListFragment.getInstance(listSwitzerland, "Switzerland")
                setFragment(listFragment)
            }
        }
    }
}
