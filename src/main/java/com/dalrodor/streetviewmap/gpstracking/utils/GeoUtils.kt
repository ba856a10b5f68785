/*
 * Turns decimal coordinates into a degrees-minutes-seconds string, queries the platform Geocoder
 * from coordinates to text and from text to a LatLng, and checks whether the active network is
 * connected. The methods keep no state and use only the first Geocoder result. They catch failures
 * from their main work and return a default instead: the text "Location", null, a partial string
 * or false.
 */
package com.dalrodor.streetviewmap.gpstracking.utils

import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.util.Log
import com.google.android.gms.maps.model.LatLng

object GeoUtils {
    /**
     * Formats the coordinates as degrees, minutes and seconds,
     * latitude and longitude joined by '#'.
     */
    @JvmStatic
    fun convert(
        latitude: Double,
        longitude: Double
    ): String {
        val builder = StringBuilder()
        try {
            // Shared by both halves and reset to 0.0 before the longitude, so a failed parse there
            // prints 0.0 rather than the latitude's seconds.
            var seconds = 0.0
            // Latitude
            val latitudeDegrees = Location.convert(
                Math.abs(latitude),
                Location.FORMAT_SECONDS
            )
            // FORMAT_SECONDS yields degrees:minutes:seconds, so indexes 0, 1 and 2 are degrees,
            // minutes and seconds; the absolute value keeps the sign out, and the hemisphere
            // letter carries it instead.
            val latitudeSplit: List<String> = latitudeDegrees.split(":")
            builder.append(latitudeSplit[0])
            builder.append("\u00b0")
            builder.append(latitudeSplit[1])
            builder.append("'")
            try {
                // Location.convert writes the seconds in the device locale, which may use a comma.
                seconds = Math.floor(latitudeSplit[2].replace(',', '.').toDouble())
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // For latitude -33.8688 the split is 33, 52, 7.68, printed as 33°52'7.0" followed by a
            // space and " S", which puts two spaces before the letter; zero latitude counts as N,
            // and zero longitude as E.
            builder.append(seconds.toString())
            builder.append("\"")
            builder.append(" ")
            if (latitude < 0) {
                builder.append(" S")
            } else {
                builder.append(" N")
            }
            builder.append("#")
            // Longitude
            val longitudeDegrees = Location.convert(
                Math.abs(longitude),
                Location.FORMAT_SECONDS
            )
            val longitudeSplit: List<String> =
                longitudeDegrees.split(":")
            builder.append(longitudeSplit[0])
            builder.append("\u00b0")
            builder.append(longitudeSplit[1])
            builder.append("'")
            seconds = 0.0
            try {
                seconds = Math.floor(longitudeSplit[2].replace(',', '.').toDouble())
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            builder.append(seconds.toString())
            builder.append("\"")
            if (longitude < 0) {
                builder.append(" W")
            } else {
                builder.append(" E")
            }
        } catch (e: Exception) {
            // Location.convert throws for NaN or a magnitude above 180, so the result is whatever
            // was built before the failure: empty, or just the latitude half ending in '#'.
            e.printStackTrace()
        }
        return builder.toString()
    }

    /**
     * Returns the first address line of the first reverse-geocoding result; a missing Geocoder, no
     * result, a failed cast of the result list or any lookup error keeps "Location".
     */
    @JvmStatic
    fun getAddressFromLocation(
        mContext: Context,
        lat: Double,
        long: Double
    ): String {
        var finalAddressString = "Location"
        val geocoder: Geocoder
        var addresses: List<Address?>
        geocoder = Geocoder(mContext)

        if (Geocoder.isPresent()) try {
            addresses = geocoder.getFromLocation(
                lat,
                long, 1
            ) as ArrayList<Address>
            Log.d("GEO_LOG", " " + addresses.size)
            if (addresses.isNotEmpty()) {
                val address = addresses[0]!!
                finalAddressString = address.getAddressLine(0)
            }
        } catch (e: Exception) {
            // Lookup failures fall back to the default text
        }

        return finalAddressString
    }

    /**
     * Like getAddressFromLocation, but returns the locality of the first result from inside the
     * try, so "Location" comes back only when no result is reached or the lookup throws.
     */
    @JvmStatic
    fun getCityNameFromLocation(
        mContext: Context,
        lat: Double,
        long: Double
    ): String {
        val finalAddressString = "Location"
        val geocoder: Geocoder
        var addresses: List<Address?>
        geocoder = Geocoder(mContext)

        if (Geocoder.isPresent()) try {
            addresses = geocoder.getFromLocation(
                lat,
                long, 1
            ) as ArrayList<Address>
            Log.d("GEO_LOG", " " + addresses.size)
            if (addresses.isNotEmpty()) {
                val address = addresses[0]!!
                return address.locality
            }
        } catch (e: Exception) {
            // Lookup failures fall back to the default text
        }

        return finalAddressString
    }

    /**
     * Asks for up to five matches but uses only the first; an empty result returns null at once,
     * and a null first entry throws into the catch, so that case also ends in null.
     */
    @JvmStatic
    fun getLocationFromAddress(
        context: Context?,
        strAddress: String?
    ): LatLng? {
        val coder = Geocoder(context)
        var address: MutableList<Address?> = ArrayList()
        var latLng: LatLng? = null
        if (Geocoder.isPresent()) try {
            address = coder.getFromLocationName(strAddress, 5) as ArrayList<Address?>
            if (address.size <= 0) {
                return null
            }
            val location = address[0]
            location?.let {
                latLng = LatLng(
                    it.latitude, it.longitude
                )
            } ?: throw NullPointerException()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return latLng
    }

    /**
     * True only when an active network exists and reports isConnected; an error while reading it
     * counts as no network.
     */
    fun isNetworkAvailable(mContext: Context): Boolean {
        val connectivityManager =
            mContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        var activeNetworkInfo: NetworkInfo? = null
        try {
            activeNetworkInfo = connectivityManager.activeNetworkInfo
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return activeNetworkInfo != null && activeNetworkInfo.isConnected

    }
}
