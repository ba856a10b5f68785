/*
 * Empty Mapbox style callback for callers that need no style-loaded handling.
 */
package app.streetview.ui

import com.mapbox.mapboxsdk.maps.Style

object EmptyStyleListener : Style.OnStyleLoaded {
        override fun onStyleLoaded(style: Style) {
        }
    }
