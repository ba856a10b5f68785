/*
 * Handles the nearby-places reply for MyLocationNewActivity. On success it clears the fetch flag,
 * colours the venues, caches them in NearbyLocationState and binds them to the activity's
 * recyclerView. A failed call or an unsuccessful status only shows a toast and leaves the flag
 * unchanged, so a later opening of the screen requests again.
 */
package com.dalrodor.streetviewmap.gpstracking.activities_new

import android.content.Intent
import android.util.Log
import android.widget.Toast

import com.dalrodor.streetviewmap.gpstracking.activity.NearbyDetailedActivity
import com.dalrodor.streetviewmap.gpstracking.utils.AnalyticsEventNames
import com.dalrodor.streetviewmap.gpstracking.utils.NearbyLocationState

import ads.core.adapter.VenueAdapter
import ads.core.helper.AdActionHelper
import ads.core.helper.InterstitialAdLoader
import app.venues.Venue
import app.venues.VenueClickListener
import app.venues.VenueSearchResponse

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class NearbyPlacesCallback (private val activity:MyLocationNewActivity) : Callback<VenueSearchResponse> {

    /**
     * Called for network or conversion errors; the cache and flag are left as they were.
     */
    override fun onFailure(call: Call<VenueSearchResponse>, throwable: Throwable) {
        Toast.makeText(
            activity, "Cannot Find Nearby Places",
            Toast.LENGTH_SHORT
        ).show()
    }

    override fun onResponse(call: Call<VenueSearchResponse>, response: Response<VenueSearchResponse>) {
        if (response.isSuccessful()) {
            Log.d("RESPONSENWE", " " + response.body())
            // Cleared for any successful status, even when the body is null, so later openings use
            // the cache instead of requesting again.
            NearbyLocationState.shouldGetNearbyData = false
            val venueSearchResponse: VenueSearchResponse? = response.body()

            if (venueSearchResponse != null) {

                val response = venueSearchResponse.response
                val venues = response.venues

                val originalList =  venues as ArrayList<Venue>
                // Colouring writes into the same venue objects that are then cached and shown.
                val coloredList = activity.getColoredItemsListFromOriginal(originalList)
                // The cache is replaced even when empty; showFetchedResults then binds nothing.
                NearbyLocationState.listNearbyPlaces = coloredList

                if (coloredList.size >0) {
                    val venueAdapter = VenueAdapter(coloredList, activity,object : VenueClickListener {
                        override fun onItemClicked(venue: Venue) {
                            val intent = Intent(activity, NearbyDetailedActivity::class.java)
                            intent.putExtra("TO_DETAILED_NEARBY_ACTIVITY", venue)
                            AdActionHelper.adBeforeClickSimple(
                                activity,
                                InterstitialAdLoader.adMobInterstitialAd, intent, AnalyticsEventNames.EARTH_MAP_TO_WEATHER_CLICK_GOING,
                                AnalyticsEventNames.EARTH_MAP_TO_WEATHER_IMPRESSION_GOING
                            )
                        }
                    })

                    // Goes to the grid in the activity's drawer header, the same one
                    // showFetchedResults fills from the cache.
                    activity.recyclerView.adapter = venueAdapter
                }}


        } else {
            Toast.makeText(
                activity,
                "Cannot Find Nearby Places. Try again after some time. ",
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
