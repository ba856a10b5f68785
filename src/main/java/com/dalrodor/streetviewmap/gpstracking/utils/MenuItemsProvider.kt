/*
 * Builds the fixed button lists for the menus and landing screens, making a new ArrayList on every
 * call, so a caller may change its copy without affecting later calls. Every item pairs drawable
 * resources and a label with a hex color written without a leading '#'. The colors follow one
 * sequence, 48D3AC, FA855A, 1E89E1, 7646AA, DD3661, 0BAEBD, in the same order in every list, so
 * items at the same index share a color across lists. CATEGORY_TYPE is the only mutable state
 * here.
 */
package com.dalrodor.streetviewmap.gpstracking.utils

import ads.core.model.ButtonConfig
import ads.core.model.ButtonData
import ads.core.model.SimpleButton
import android.content.Context
import com.dalrodor.streetviewmap.gpstracking.pro.R

class MenuItemsProvider {
    companion object {
        /**
         * Process-wide mutable label whose default matches the first label of
         * fillStreetViewItemsLandingList; because it lives in the companion, every reader sees the
         * last value written.
         */
        var CATEGORY_TYPE = "Famous Places"
        /**
         * Returns six ButtonConfig entries, each built from a main icon, a label, two further
         * drawables, the color and a raw resource, in that order; the list order is the order of
         * the add calls below.
         */
        fun fillMainItemsList(mContext: Context): ArrayList<ButtonConfig> {
            val list = ArrayList<ButtonConfig>()
            list.add(
                ButtonConfig(
                    R.drawable.ic_street_view_icon,
                    "Street View",
                    R.drawable.ic_railway_icon_main,
                    R.drawable.ic_world_wonder_icon_main,
                    "48D3AC",
                    R.raw.ic_street_view_anim_main
                )
            )
            list.add(
                ButtonConfig(
                    R.drawable.ic_navigaion_icon,
                    "Navigation",
                    R.drawable.ic_voice_nav_arrow_icon_nav,
                    R.drawable.ic_route_arrow_icon_nav,
                    "FA855A",
                    R.raw.ic_navigation_anim_main
                )
            )
            list.add(
                ButtonConfig(
                    R.drawable.ic_nearby_icon,
                    "Nearby Places",
                    R.drawable.ic_fuel_station_icon,
                    R.drawable.ic_bank_icon,
                    "1E89E1",
                    R.raw.ic_nearby_anim_main
                )
            )
            list.add(
                ButtonConfig(
                    R.drawable.ic_webcam_icon,
                    "Web Cameras",
                    R.drawable.ic_steets_icon,
                    R.drawable.ic_explore_world_icon,
                    "7646AA",
                    R.raw.ic_web_cam_anim_main
                )
            )
            // ic_explore_world_icon is used here and also in the Web Cameras entry, so changing
            // that drawable changes both buttons.
            list.add(
                ButtonConfig(
                    R.drawable.earth_main_icon,
                    "Earth Map",
                    R.drawable.ic_explore_world_icon,
                    R.drawable.ic_loc_simple_icon,
                    "DD3661",
                    R.raw.ic_earth_anim_main
                )
            )
            list.add(
                ButtonConfig(
                    R.drawable.ic_loc_icon,
                    "My Location",
                    R.drawable.ic_copy_icon,
                    R.drawable.ic_share_icon,
                    "0BAEBD",
                    R.raw.ic_loc_anim_main
                )
            )

            return list
        }

        /**
         * Returns four SimpleButton entries, each built from an icon, a label and a color; the
         * first two reuse the main icon and the first extra drawable of the main list's Navigation
         * entry.
         */
        fun fillNavigationItemsLandingList(): ArrayList<SimpleButton> {
            val list = ArrayList<SimpleButton>()
            list.add(
                SimpleButton(
                    R.drawable.ic_navigaion_icon,
                    "Navigation",
                    "48D3AC"
                )
            )
            list.add(
                SimpleButton(
                    R.drawable.ic_voice_nav_arrow_icon_nav,
                    "Voice Navigation",
                    "FA855A"
                )
            )

            list.add(
                SimpleButton(
                    R.drawable.ic_route_finder_icon,
                    "Route Finder",
                    "1E89E1"
                )
            )
            list.add(
                SimpleButton(
                    R.drawable.ic_saved_routes_arrow_icon_nav,
                    "Saved Routes",
                    "7646AA"
                )
            )

            return list
        }

        /**
         * Returns six ButtonData entries, each built from an icon, a label and a color; the
         * default of CATEGORY_TYPE is the same text as the first label here, so renaming "Famous
         * Places" in only one place leaves them different.
         */
        fun fillStreetViewItemsLandingList(): ArrayList<ButtonData> {
            val list = ArrayList<ButtonData>()
            list.add(
                ButtonData(
                    R.drawable.famous_new_on,
                    "Famous Places",
                    "48D3AC"
                )
            )
            list.add(
                ButtonData(
                    R.drawable.railway_new_on,
                    "Railways",
                    "FA855A"
                )
            )
            list.add(
                ButtonData(
                    R.drawable.portsnew_on,
                    "Ports",
                    "1E89E1"
                )
            )

            list.add(
                ButtonData(
                    R.drawable.park_new_on,
                    "Parks",
                    "7646AA"
                )
            )

            list.add(
                ButtonData(
                    R.drawable.airports_new_on,
                    "Airports",
                    "DD3661"
                )
            )
            list.add(
                ButtonData(
                    R.drawable.world_new_on,
                    "World Wonders",
                    "0BAEBD"
                )
            )
            return list
        }

        /**
         * Returns five country entries, so the color sequence stops at DD3661 and 0BAEBD does not
         * appear in this list.
         */
        fun fillStreetViewItemsCountryList(): ArrayList<ButtonData> {
            val list = ArrayList<ButtonData>()
            list.add(
                ButtonData(
                    R.drawable.uk_on,
                    "United Kingdom",
                    "48D3AC"
                )
            )
            list.add(
                ButtonData(
                    R.drawable.spain_on,
                    "Spain",
                    "FA855A"
                )
            )
            list.add(
                ButtonData(
                    R.drawable.austria_on,
                    "Austria",
                    "1E89E1"
                )
            )

            list.add(
                ButtonData(
                    R.drawable.germany_on,
                    "Germany",
                    "7646AA"
                )
            )

            list.add(
                ButtonData(
                    R.drawable.switzerland_on,
                    "Switzerland",
                    "DD3661"
                )
            )

            return list
        }
    }
}
