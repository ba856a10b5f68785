/*
 * Holds app-wide string keys and flags in companion fields, most of them mutable and shared by
 * every caller in the process.
 */
package com.dalrodor.streetviewmap.gpstracking.utils

class ViewerSettings {
    companion object {
        val TOWARDS_PLACE_VIEW_ACTIVITY = "TOWARDS_PLACE_VIEW_ACTIVITY"
        var CURRENT_VIEWER = "A"

        var PREMIUM_PREFS = "PREMIUM_PREFS_N"
        var PREMIUM_DEMO_KEY = "PREMIUM_DEMO_KEY_N"

        var showModule = false
    }

}
