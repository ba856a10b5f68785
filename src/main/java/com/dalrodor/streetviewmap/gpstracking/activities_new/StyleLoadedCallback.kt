/*
 * Empty style-loaded callback passed to setStyle in onMapReady; nothing runs after loading.
 */
package com.dalrodor.streetviewmap.gpstracking.activities_new

import com.mapbox.mapboxsdk.maps.Style

//Style Loaded Call back
internal class StyleLoadedCallback() : Style.OnStyleLoaded {
    override fun onStyleLoaded(style: Style) {}
}
