/*
 * Gathers shared string constants in one class, so that code writing a value under a key and code
 * reading it use the same text. Most values equal their own constant names. The exceptions are the
 * short list key and the notification channel texts. Three fields are static but not final, so
 * they act as process-wide variables rather than fixed constants.
 */
package com.dalrodor.streetviewmap.gpstracking.utils;

public class AppConstants {

    /**
     * Each final value here is a compile-time constant, so other classes get its text copied in
     * when they are compiled. A changed value reaches them only after they are rebuilt.
     */
    public static final String TO_NAVIGATION_ACTIVITY_KEY = "TO_NAVIGATION_ACTIVITY_KEY";
    /**
     * Latitude and longitude keys come in matching pairs, one pair for each route named in the
     * constant. Every value differs from all the others, so something stored under one pair's key
     * is not found under another pair's key.
     */
    public static final String LATITUDE_FROM_LOCATION_TO_COMPASS = "LATITUDE_FROM_LOCATION_TO_COMPASS";
    public static final String LONGITUDE_FROM_LOCATION_TO_COMPASS = "LONGITUDE_FROM_LOCATION_TO_COMPASS";

    public static final String LATITUDE_FROM_LOCATION_TO_FORECAST = "LATITUDE_FROM_LOCATION_TO_FORECAST";
    public static final String LONGITUDE_FROM_LOCATION_TO_FORECAST = "LONGITUDE_FROM_LOCATION_TO_FORECAST";

    public static final String TO_EARTH_ACTIVITY_KEY = "TO_EARTH_ACTIVITY_KEY";
    public static final String TO_STREET_VIEW_ACTIVITY_KEY = "TO_STREET_VIEW_ACTIVITY_KEY";

    public static final String LONGITUDE_FROM_LIST_TO_DETAIL_STREET_VIEW = "LONGITUDE_FROM_LIST_TO_DETAIL_STREET_VIEW";
    public static final String LATITUDE_FROM_LIST_TO_DETAIL_STREET_VIEW = "LATITUDE_FROM_LIST_TO_DETAIL_STREET_VIEW";
    public static final String PLACE_NAME_FROM_LIST_TO_DETAIL_STREET_VIEW = "PLACE_NAME_FROM_LIST_TO_DETAIL_STREET_VIEW";

    public static final String LATITUDE_FROM_DETAIL_TO_SUB_MAP_FRAGMENT = "LATITUDE_FROM_DETAIL_TO_SUB_MAP_FRAGMENT";
    public static final String LONGITUDE_FROM_DETAIL_TO_SUB_MAP_FRAGMENT = "LONGITUDE_FROM_DETAIL_TO_SUB_MAP_FRAGMENT";
    public static final String PLACE_NAME_FROM_DETAIL_TO_SUB_MAP_FRAGMENT = "PLACE_NAME_FROM_DETAIL_TO_SUB_MAP_FRAGMENT";

    public static final String LATITUDE_FROM_DETAIL_TO_SUB_STREET_VIEW_FRAGMENT = "LATITUDE_FROM_DETAIL_TO_SUB_STREET_VIEW_FRAGMENT";
    public static final String LONGITUDE_FROM_DETAIL_TO_SUB_STREET_VIEW_FRAGMENT = "LONGITUDE_FROM_DETAIL_TO_SUB_STREET_VIEW_FRAGMENT";
    public static final String PLACE_NAME_FROM_DETAIL_TO_SUB_STREET_VIEW_FRAGMENT = "PLACE_NAME_FROM_DETAIL_TO_SUB_STREET_VIEW_FRAGMENT";
    public static final String DETAILED_ACTIVITY_TO_STREET_VIEW_ACTIVITY_KEY = "DETAILED_ACTIVITY_TO_STREET_VIEW_ACTIVITY_KEY";

    /**
     * As with every key here, only the exact text matters. Renaming the constant is harmless;
     * changing its value points to a different entry.
     */
    public static final String MY_PREFERENCES = "MY_PREFERENCES";

    public static final String SEARCHED_STREET_VIEW_KEY = "SEARCHED_STREET_VIEW_KEY";
    public static final String STREET_VIEWER_FRAGMENT_KEY = "STREET_VIEWER_FRAGMENT_KEY";
    public static final String STREET_VIEWER_WIKI_KEY = "STREET_VIEWER_WIKI_KEY";
    /**
     * Unlike its neighbours, this value is not its own name but the shorter text STREET_1.
     * Searching the code for the constant's name will not find places that use the raw text.
     */
    public static final String STREET_VIEW_LIST_INSTANCE = "STREET_1";
    public static final String STREET_VIEW_ITEM_TO_DETAIL_ACTIVITY = "STREET_VIEW_ITEM_TO_DETAIL_ACTIVITY";
    public static final String STREET_VIEW_ITEM_TO_DETAIL_ACTIVITY_MAIN = "STREET_VIEW_ITEM_TO_DETAIL_ACTIVITY_MAIN";
    public static final String TO_DETAILED_NEARBY_ACTIVITY = "TO_DETAILED_NEARBY_ACTIVITY";
    public static final String TO_DETAILED_WEBCAM_ACTIVITY = "TO_DETAILED_WEBCAM_ACTIVITY";

    public static final String MAIN_ACTIVITY_TO_STREET_VIEW = "MAIN_ACTIVITY_TO_STREET_VIEW";

    /**
     * A final key that sits next to the non-final field below, whose text starts out equal to its
     * own name.
     */
    public static final String MAPBOX_KEY_PREFS = "MAPBOX_KEY_PREFS";
    /**
     * Not final, so any code may reassign it at run time and every later reader sees the new text.
     * Readers get the current value, not a copy fixed at compile time.
     */
    public static String MAPBOX_KEY_USING = "MAPBOX_KEY_USING";

    /**
     * The channel texts are readable phrases rather than key-style names. The id, the display name
     * and the description are three separate values.
     */
    public static final String NOTIFICATION_CHANNEL_ID = "Channel id";
    public static final String NOTIFICATION_CHANNEL_NAME = "Live Street View App Chanel";
    public static final String NOTIFICATION_CHANNEL_DESC = "Live Street View App Chanel for Location Service";
    public static final String NOTIFICATION_MESSAGE = "NOTIFICATION_MESSAGE";
    public static final String NOTIFICATION_MESSAGE_VIDEO = "NOTIFICATION_MESSAGE_VIDEO";
    public static final String NOTIFICATION_MESSAGE_BLOG = "NOTIFICATION_MESSAGE_BLOG";
    public static final String FRAGMENT_CLICKED_KEY = "FRAGMENT_CLICKED_KEY";
    public static final String MAIN_ACTIVITY_TO_EARTH_ACTIVITY_SIMPLE = "MAIN_ACTIVITY_TO_EARTH_ACTIVITY_SIMPLE";
    public static final String MAIN_ACTIVITY_TO_NAVIGATION_ACTIVITY_SIMPLE = "MAIN_ACTIVITY_TO_NAVIGATION_ACTIVITY_SIMPLE";
    public static final String MAIN_ACTIVITY_TO_NAVIGATION_ACTIVITY_TRIP = "MAIN_ACTIVITY_TO_NAVIGATION_ACTIVITY_TRIP";
    public static final String MAIN_ACTIVITY_TO_NAVIGATION_ACTIVITY_SIMPLE_NEW = "MAIN_ACTIVITY_TO_NAVIGATION_ACTIVITY_SIMPLE_NEW";
    public static final String MAIN_ACTIVITY_TO_NAVIGATION_ACTIVITY_NEARBY = "MAIN_ACTIVITY_TO_NAVIGATION_ACTIVITY_NEARBY";
    public static final String MAIN_ACTIVITY_TO_EARTH_ACTIVITY_EARTH = "MAIN_ACTIVITY_TO_EARTH_ACTIVITY_EARTH";
    /**
     * Like the field below, this is a mutable static set to a display word. Reassigning it
     * anywhere changes what every later reader gets for the rest of the process.
     */
    public static String SOURCE_NAME = "Source";
    public static String DESTINATION_NAME = "Destination";


}
