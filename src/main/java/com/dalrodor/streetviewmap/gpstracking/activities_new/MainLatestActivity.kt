package com.dalrodor.streetviewmap.gpstracking.activities_new

import android.os.Bundle
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.dalrodor.streetviewmap.gpstracking.pro.R
import com.dalrodor.streetviewmap.gpstracking.utils.MenuItemsProvider
import ads.core.adapter.MainItemsAdapter
import ads.core.helper.AdManager
import ads.core.listener.ViewHolderClickListener

/**
 * Main menu: one card per feature of MenuItemsProvider.fillMainItemsList.
 */
class MainLatestActivity : AppCompatActivity(), ViewHolderClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main_latest)

        val recyclerView = findViewById<RecyclerView>(R.id.recyclerViewBtns)
        recyclerView.layoutManager = GridLayoutManager(this, 2)
        recyclerView.adapter = MainItemsAdapter(MenuItemsProvider.fillMainItemsList(this), this, this)

        initBannerAds()
    }

    private fun initBannerAds() {
        val layout = findViewById<LinearLayout>(R.id.adView)
        val mAdView = AdView(this)
        mAdView.adSize = AdSize.BANNER
        mAdView.adUnitId = AdManager.banner_admob_inApp
        layout.addView(mAdView)
        AdManager.loadAdMobBannerAppAdNew(this, mAdView, layout)
    }

    override fun doForClick(position: Int, itemListener: MainItemsAdapter.ItemListener) {
    }
}
