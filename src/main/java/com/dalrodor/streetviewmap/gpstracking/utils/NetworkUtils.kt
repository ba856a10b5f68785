package com.dalrodor.streetviewmap.gpstracking.utils

import android.content.Context

object NetworkUtils {
    /**
     * Same check as GeoUtils.isNetworkAvailable: false when there is no connected active network.
     */
    fun isNetworkAvailable(context: Context): Boolean {
        return GeoUtils.isNetworkAvailable(context)
    }
}
