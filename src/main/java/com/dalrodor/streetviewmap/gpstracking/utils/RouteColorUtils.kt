/*
 * Assigns route colors to history and saved direction items by their list position, cycling
 * through three hex colors.
 */
package com.dalrodor.streetviewmap.gpstracking.utils

import ads.core.model.DirectionModel
import ads.core.model.DirectionRecord
import android.util.Log

class RouteColorUtils {
    companion object {
        /**
         * Sets routeColor on each item in place and returns a new list holding the same objects in
         * the same order; an empty input gives an empty list. Five items get 41C5A0, F67D52,
         * 0E71C6, 41C5A0, F67D52.
         */
        fun getColoredItemsListFromOriginalHistory(allItems: ArrayList<DirectionRecord>):ArrayList<DirectionRecord> {
            val returnArray = ArrayList<DirectionRecord>()
            // Colors repeat in a cycle of three over all items
            var pos = 0
            allItems.forEach { item ->
                Log.d("NewLogger:", "Pos: ${pos}")
                item.routeColor = getColorFromPosition(pos)
                returnArray.add(item)
                if (pos==2) pos = 0 else pos++
            }
            return returnArray

        }

        /**
         * Same cycle as the history version, applied to DirectionModel items.
         */
        fun getColoredItemsListFromOriginalSaved(allItems: ArrayList<DirectionModel>):ArrayList<DirectionModel> {
            val returnArray = ArrayList<DirectionModel>()
            // Colors repeat in a cycle of three over all items
            var pos = 0
            allItems.forEach { item ->
                Log.d("NewLogger:", "Pos: ${pos}")
                item.routeColor = getColorFromPosition(pos)
                returnArray.add(item)
                if (pos==2) pos = 0 else pos++
            }
            return returnArray

        }


        /**
         * Positions 0, 1 and 2 map to the three colors in order; any other value, negatives
         * included, falls back to 41C5A0.
         */
        fun getColorFromPosition(pos: Int):String {
            // Fixed colors for positions 1 and 2; any other position gets the first one
            val colors = arrayOf("41C5A0", "F67D52", "0E71C6")
            var color = colors[0]
            when(pos) {
                0-> {color = colors[0]}
                1-> {color = colors[1]}
                2-> {color = colors[2]}
            }
            Log.d("NewLogger:", "Color: ${color}")
            return color

        }

    }
}
