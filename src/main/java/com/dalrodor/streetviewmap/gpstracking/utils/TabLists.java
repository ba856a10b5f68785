package com.dalrodor.streetviewmap.gpstracking.utils;

import com.dalrodor.streetviewmap.gpstracking.pro.R;

import ads.core.model.TabItem;

import java.util.ArrayList;

/**
 * Builds the fixed tab lists shown in the app. The order items are added in is the order the tabs
 * appear, so a tab's index depends on its position here.
 */
public class TabLists {

    /**
     * Each call returns a new list, so a caller can change its copy without affecting other
     * callers.
     */
    public static ArrayList<TabItem> updateEarthMapTabList(){
        ArrayList<TabItem> updateEarthMapTabList = new ArrayList<>();

        updateEarthMapTabList.add(new TabItem(R.drawable.location_off, "My Location"));
        updateEarthMapTabList.add(new TabItem(R.drawable.earth_off, "Earth Map"));
        updateEarthMapTabList.add(new TabItem(R.drawable.more_off, "More"));

        return updateEarthMapTabList;
    }

    public static ArrayList<TabItem> updateNavigationTabList(){
        ArrayList<TabItem> updateEarthMapTabList = new ArrayList<>();

        updateEarthMapTabList.add(new TabItem(R.drawable.nav_arrow_off, "Navigation"));
        updateEarthMapTabList.add(new TabItem(R.drawable.route_off, "Route Finder"));
        updateEarthMapTabList.add(new TabItem(R.drawable.voice_nav_off, "Voice Navigation"));
        updateEarthMapTabList.add(new TabItem(R.drawable.saved_outes_off, "Saved Locations"));

        return updateEarthMapTabList;
    }

    /**
     * Twelve tabs. Adding or reordering entries shifts the index of every tab after the change.
     */
    public static ArrayList<TabItem> updateTabList(){
        ArrayList<TabItem> updateEarthMapNoLoadingTabList = new ArrayList<>();

        updateEarthMapNoLoadingTabList.add(new TabItem(R.drawable.famous_new_off,"Famous Places"));
        updateEarthMapNoLoadingTabList.add(new TabItem(R.drawable.airports_new_off,"Airports"));
        updateEarthMapNoLoadingTabList.add(new TabItem(R.drawable.railway_new_off,"Railways"));
        updateEarthMapNoLoadingTabList.add(new TabItem(R.drawable.ports_new_off,"Ports"));
        updateEarthMapNoLoadingTabList.add(new TabItem(R.drawable.parks_new_off,"Parks"));
        updateEarthMapNoLoadingTabList.add(new TabItem(R.drawable.street_off,"Street View"));
        updateEarthMapNoLoadingTabList.add(new TabItem(R.drawable.wonders_new_off,"World Wonders"));
        updateEarthMapNoLoadingTabList.add(new TabItem(R.drawable.united_kingdom_off,"United Kingdom"));
        updateEarthMapNoLoadingTabList.add(new TabItem(R.drawable.spain_off,"Spain"));
        updateEarthMapNoLoadingTabList.add(new TabItem(R.drawable.austria_off,"Austria"));
        updateEarthMapNoLoadingTabList.add(new TabItem(R.drawable.germany_off,"Germany"));
        updateEarthMapNoLoadingTabList.add(new TabItem(R.drawable.switzerland_off,"Switzerland"));
        return updateEarthMapNoLoadingTabList;
    }
}
