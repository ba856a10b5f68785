/*
 * Holds one set of configuration values: nine identifier strings, ten numbered token strings, four
 * numeric settings and one flag. An instance is filled either all at once through the full
 * constructor or field by field through the empty constructor and the setters, and it is then read
 * through the getters. No member checks or changes a value, so whatever is stored is returned
 * unchanged, null included.
 */
package com.dalrodor.streetviewmap.gpstracking.utils;

public class AdConfig {
    /**
     * Nine identifier strings are declared together. Any that is never set stays null, and its
     * getter passes that null straight to the caller.
     */
    private String appid_admob_inApp, interstitial_admob_inApp, banner_admob_inApp, fb_banner_id_inApp, fb_interstitial_id_inApp,
            fb_medium_rect_inApp, fb_app_id, fb_native_inApp, native_admob_inApp;
    /**
     * Numeric settings are doubles, so a whole count such as current_counter is held as, for
     * example, 3.0. Each one reads 0.0 until it is set.
     */
    private double ad_click_value, ad_impression_value, current_counter, interstitialAdTime;
    /**
     * Reads false unless the full constructor or setShouldControlCtr supplies a value.
     */
    private boolean shouldControlCtr;

    /**
     * The ten tokens are separate fields, each with its own getter and setter, not an array.
     * Choosing one by number means calling the matching accessor, for example getMapbox_token_3
     * for slot 3.
     */
    private String mapbox_token_1;

    private String mapbox_token_2;

    private String mapbox_token_3;

    private String mapbox_token_4;

    private String mapbox_token_5;

    private String mapbox_token_6;

    private String mapbox_token_7;

    private String mapbox_token_8;

    private String mapbox_token_9;

    private String mapbox_token_10;

    /**
     * Leaves every field at its Java default: null strings, 0.0 doubles and false. The setters
     * must fill the instance before its getters return meaningful values.
     */
    public AdConfig() {
    }

    /**
     * Accessors are sorted alphabetically, not in field declaration order, and the setters further
     * down follow the same sorted order.
     */
    public double getAd_click_value() {
        return ad_click_value;
    }

    public double getAd_impression_value() {
        return ad_impression_value;
    }

    public String getAppid_admob_inApp() {
        return appid_admob_inApp;
    }

    public String getBanner_admob_inApp() {
        return banner_admob_inApp;
    }

    public double getCurrent_counter() {
        return current_counter;
    }

    public String getFb_app_id() {
        return fb_app_id;
    }

    public String getFb_banner_id_inApp() {
        return fb_banner_id_inApp;
    }

    public String getFb_interstitial_id_inApp() {
        return fb_interstitial_id_inApp;
    }

    public String getFb_medium_rect_inApp() {
        return fb_medium_rect_inApp;
    }

    public String getFb_native_inApp() {
        return fb_native_inApp;
    }

    public double getInterstitialAdTime() {
        return interstitialAdTime;
    }

    public String getInterstitial_admob_inApp() {
        return interstitial_admob_inApp;
    }

    /**
     * Alphabetical sorting puts token 10 between tokens 1 and 2. This only affects where the
     * methods appear; each method still reads the field of its own number.
     */
    public String getMapbox_token_1() {
        return mapbox_token_1;
    }

    public String getMapbox_token_10() {
        return mapbox_token_10;
    }

    public String getMapbox_token_2() {
        return mapbox_token_2;
    }

    public String getMapbox_token_3() {
        return mapbox_token_3;
    }

    public String getMapbox_token_4() {
        return mapbox_token_4;
    }

    public String getMapbox_token_5() {
        return mapbox_token_5;
    }

    public String getMapbox_token_6() {
        return mapbox_token_6;
    }

    public String getMapbox_token_7() {
        return mapbox_token_7;
    }

    public String getMapbox_token_8() {
        return mapbox_token_8;
    }

    public String getMapbox_token_9() {
        return mapbox_token_9;
    }

    public String getNative_admob_inApp() {
        return native_admob_inApp;
    }

    /**
     * The boolean getter uses the "is" prefix of the bean naming convention, which is why it is
     * named isShouldControlCtr.
     */
    public boolean isShouldControlCtr() {
        return shouldControlCtr;
    }

    /**
     * Setters store the argument exactly as given, with no range, sign or null check, so a
     * negative value or a null passes through.
     */
    public void setAd_click_value(double ad_click_value) {
        this.ad_click_value = ad_click_value;
    }

    public void setAd_impression_value(double ad_impression_value) {
        this.ad_impression_value = ad_impression_value;
    }

    public void setAppid_admob_inApp(String appid_admob_inApp) {
        this.appid_admob_inApp = appid_admob_inApp;
    }

    public void setBanner_admob_inApp(String banner_admob_inApp) {
        this.banner_admob_inApp = banner_admob_inApp;
    }

    public void setCurrent_counter(double current_counter) {
        this.current_counter = current_counter;
    }

    public void setFb_app_id(String fb_app_id) {
        this.fb_app_id = fb_app_id;
    }

    public void setFb_banner_id_inApp(String fb_banner_id_inApp) {
        this.fb_banner_id_inApp = fb_banner_id_inApp;
    }

    public void setFb_interstitial_id_inApp(String fb_interstitial_id_inApp) {
        this.fb_interstitial_id_inApp = fb_interstitial_id_inApp;
    }

    public void setFb_medium_rect_inApp(String fb_medium_rect_inApp) {
        this.fb_medium_rect_inApp = fb_medium_rect_inApp;
    }

    public void setFb_native_inApp(String fb_native_inApp) {
        this.fb_native_inApp = fb_native_inApp;
    }

    public void setInterstitialAdTime(double interstitialAdTime) {
        this.interstitialAdTime = interstitialAdTime;
    }

    public void setInterstitial_admob_inApp(String interstitial_admob_inApp) {
        this.interstitial_admob_inApp = interstitial_admob_inApp;
    }

    public void setMapbox_token_1(String mapbox_token_1) {
        this.mapbox_token_1 = mapbox_token_1;
    }

    public void setMapbox_token_10(String mapbox_token_10) {
        this.mapbox_token_10 = mapbox_token_10;
    }

    public void setMapbox_token_2(String mapbox_token_2) {
        this.mapbox_token_2 = mapbox_token_2;
    }

    public void setMapbox_token_3(String mapbox_token_3) {
        this.mapbox_token_3 = mapbox_token_3;
    }

    public void setMapbox_token_4(String mapbox_token_4) {
        this.mapbox_token_4 = mapbox_token_4;
    }

    public void setMapbox_token_5(String mapbox_token_5) {
        this.mapbox_token_5 = mapbox_token_5;
    }

    public void setMapbox_token_6(String mapbox_token_6) {
        this.mapbox_token_6 = mapbox_token_6;
    }

    public void setMapbox_token_7(String mapbox_token_7) {
        this.mapbox_token_7 = mapbox_token_7;
    }

    public void setMapbox_token_8(String mapbox_token_8) {
        this.mapbox_token_8 = mapbox_token_8;
    }

    public void setMapbox_token_9(String mapbox_token_9) {
        this.mapbox_token_9 = mapbox_token_9;
    }

    public void setNative_admob_inApp(String native_admob_inApp) {
        this.native_admob_inApp = native_admob_inApp;
    }

    public void setShouldControlCtr(boolean shouldControlCtr) {
        this.shouldControlCtr = shouldControlCtr;
    }

    /**
     * This positional constructor's parameter order differs from the field declaration order. The
     * click and impression doubles come right after fb_app_id, and current_counter,
     * interstitialAdTime and shouldControlCtr come last, after the ten tokens. Many String
     * parameters sit next to each other, so swapped arguments still compile; callers must match
     * this exact order.
     */
    public AdConfig(String appid_admob_inApp, String interstitial_admob_inApp, String banner_admob_inApp,
                    String fb_banner_id_inApp, String fb_interstitial_id_inApp, String fb_medium_rect_inApp,
                    String fb_app_id, double ad_click_value, double ad_impression_value, String fb_native_inApp,
                    String native_admob_inApp, String mapbox_token_1, String mapbox_token_2, String mapbox_token_3, String mapbox_token_4, String mapbox_token_5, String mapbox_token_6, String mapbox_token_7, String mapbox_token_8, String mapbox_token_9, String mapbox_token_10, double current_counter, double interstitialAdTime, boolean shouldControlCtr) {
        this.appid_admob_inApp = appid_admob_inApp;
        this.interstitial_admob_inApp = interstitial_admob_inApp;
        this.banner_admob_inApp = banner_admob_inApp;
        this.fb_banner_id_inApp = fb_banner_id_inApp;
        this.fb_interstitial_id_inApp = fb_interstitial_id_inApp;
        this.fb_medium_rect_inApp = fb_medium_rect_inApp;
        this.fb_app_id = fb_app_id;
        this.ad_click_value = ad_click_value;
        this.ad_impression_value = ad_impression_value;
        this.fb_native_inApp = fb_native_inApp;
        this.native_admob_inApp = native_admob_inApp;
        // Tokens are assigned from 1 to 10, each from the parameter with the same number.
        this.mapbox_token_1 = mapbox_token_1;
        this.mapbox_token_2 = mapbox_token_2;
        this.mapbox_token_3 = mapbox_token_3;
        this.mapbox_token_4 = mapbox_token_4;
        this.mapbox_token_5 = mapbox_token_5;
        this.mapbox_token_6 = mapbox_token_6;
        this.mapbox_token_7 = mapbox_token_7;
        this.mapbox_token_8 = mapbox_token_8;
        this.mapbox_token_9 = mapbox_token_9;
        this.mapbox_token_10 = mapbox_token_10;
        // The last three parameters are the two doubles followed by the boolean, matching the end
        // of the signature.
        this.current_counter = current_counter;
        this.interstitialAdTime = interstitialAdTime;
        this.shouldControlCtr = shouldControlCtr;
    }

}
