/*
 * Holds process-wide mutable location and nearby-venue state in companion fields, starting at 0.0
 * coordinates with an empty list.
 */
package com.dalrodor.streetviewmap.gpstracking.utils

import app.venues.Venue

class NearbyLocationState {
    companion object {
        var myLat: Double = 0.0
        var myLng: Double = 0.0
        var myAltitude:Double = 0.0
        var myAddress = "My Location"
        var shouldGetNearbyData = true
        var listNearbyPlaces = ArrayList<Venue>()
    }
}
