/*
 * Supplies three fixed, ordered lists of tab entries, each pairing a drawable resource with a
 * label. Every call builds a new list, so a caller can change its copy without affecting other
 * callers.
 */
package com.dalrodor.streetviewmap.gpstracking.utils;

import com.dalrodor.streetviewmap.gpstracking.pro.R;

import ads.core.model.TabItem;

import java.util.ArrayList;

public class TabLists {

    /**
     * Returns three entries in insertion order, so index 0 holds "My Location" and index 2 holds
     * "More".
     */
    public static ArrayList<TabItem> updateEarthMapTabList(){
        ArrayList<TabItem> updateEarthMapTabList = new ArrayList<>();

        updateEarthMapTabList.add(new TabItem(R.drawable.location_off, "My Location"));
        updateEarthMapTabList.add(new TabItem(R.drawable.earth_off, "Earth Map"));
        updateEarthMapTabList.add(new TabItem(R.drawable.more_off, "More"));

        return updateEarthMapTabList;
    }

    /**
     * Returns four entries, indices 0 to 3 running from "Navigation" to "Saved Locations". Any
     * lookup by index must change if entries are added or reordered.
     */
    public static ArrayList<TabItem> updateNavigationTabList(){
        ArrayList<TabItem> navigationTabList = new ArrayList<>();

        navigationTabList.add(new TabItem(R.drawable.nav_arrow_off, "Navigation"));
        navigationTabList.add(new TabItem(R.drawable.route_off, "Route Finder"));
        navigationTabList.add(new TabItem(R.drawable.voice_nav_off, "Voice Navigation"));
        navigationTabList.add(new TabItem(R.drawable.saved_outes_off, "Saved Locations"));

        return navigationTabList;
    }

    /**
     * Returns twelve entries: six from "Famous Places" to "Street View" at indices 0 to 5, then
     * "World Wonders" at 6, then five countries at 7 to 11.
     */
    public static ArrayList<TabItem> updateTabList(){
        ArrayList<TabItem> streetViewTabList = new ArrayList<>();

        streetViewTabList.add(new TabItem(R.drawable.famous_new_off,"Famous Places"));
        streetViewTabList.add(new TabItem(R.drawable.airports_new_off,"Airports"));
        streetViewTabList.add(new TabItem(R.drawable.railway_new_off,"Railways"));
        streetViewTabList.add(new TabItem(R.drawable.ports_new_off,"Ports"));
        streetViewTabList.add(new TabItem(R.drawable.parks_new_off,"Parks"));
        streetViewTabList.add(new TabItem(R.drawable.street_off,"Street View"));
        streetViewTabList.add(new TabItem(R.drawable.wonders_new_off,"World Wonders"));
        // Country entries start here at index 7 and end with "Switzerland" at index 11.
        streetViewTabList.add(new TabItem(R.drawable.united_kingdom_off,"United Kingdom"));
        streetViewTabList.add(new TabItem(R.drawable.spain_off,"Spain"));
        streetViewTabList.add(new TabItem(R.drawable.austria_off,"Austria"));
        streetViewTabList.add(new TabItem(R.drawable.germany_off,"Germany"));
        streetViewTabList.add(new TabItem(R.drawable.switzerland_off,"Switzerland"));
        return streetViewTabList;
    }
}
