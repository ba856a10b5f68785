/*
 * Implements the map-style-loaded callback as a singleton whose handler does nothing.
 */
package com.dalrodor.streetviewmap.gpstracking.activities_new

import com.mapbox.mapboxsdk.maps.Style

internal object EmptyStyleLoadedListener : Style.OnStyleLoaded {

    override fun onStyleLoaded(style: Style) {
        // Empty Implementation
    }
}
