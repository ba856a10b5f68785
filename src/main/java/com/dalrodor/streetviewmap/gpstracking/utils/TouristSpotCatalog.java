/*
 * Supplies fixed sightseeing lists grouped by country. Each entry is a Place built from a download
 * URL, a text label and a coordinate pair. Every method allocates and fills a new ArrayList on
 * each call, so the caller owns the result and can sort or change it without affecting later
 * calls. Nothing is cached or shared between the methods.
 */
package com.dalrodor.streetviewmap.gpstracking.utils;

import java.util.ArrayList;

import ads.core.model.Place;

/**
 * The class holds only static factories and no state, so it never needs an instance.
 */
public class TouristSpotCatalog
{

    /**
     * Returns five entries each time. The list order is the order of the add calls below, and
     * nothing sorts it afterwards.
     */
    static public ArrayList<Place> addSwitzerlandDetails(){
        ArrayList<Place> placeList = new ArrayList<>();

        // The argument order is URL, then label, then the two coordinates. The URL and the label
        // are both strings and the coordinates are both doubles, so swapping either pair still
        // compiles and only shows up as wrong data.
        placeList.add(new Place(
                "https://drive.google.com/uc?export=download&id=1ys4ENTOyNDTw1bnt9yQdp7Y3NOAHP6GR",
                "Geneva", 46.2044, 6.1432));
        placeList.add(new Place(
                "https://drive.google.com/uc?export=download&id=1booBZsTOqFX3AyolcHH-umH80i1J90wC",
                "Interlakan", 46.6863, 7.8632));
        placeList.add(new Place(
                "https://drive.google.com/uc?export=download&id=1Rw6-2I5JSFxhjpi3ypxhxT-f18uiDNnk",
                "Kriens", 47.0342, 8.2773));
        placeList.add(new Place(
                "https://drive.google.com/uc?export=download&id=15Dd2qkFVqCBRcgxnebJSBiGlVwOIDkBM",
                "Lucerne", 47.0502, 8.3093));
        placeList.add(new Place(
                "https://drive.google.com/uc?export=download&id=1TCAIJOv5LQDGswRjDNFRAW-X4CRIiVGn",
                "Zurich",
                47.3769, 8.5417));
        return placeList;
    }

    /**
     * Returns five entries. Each label is passed exactly as written, including any trailing space,
     * so exact-string comparisons against these labels must include it.
     */
    static public ArrayList<Place> addAustriaDetails(){
        ArrayList<Place> placeList = new ArrayList<>();

        placeList.add(new Place("https://drive.google.com/uc?export=download&id=1rhCOi6szFbT6pim8SfbtHa2Xlqd9QwQf",
                "Bratisalava, Austria ", 48.148598, 17.107748));
        placeList.add(new Place("https://drive.google.com/uc?export=download&id=12tXkR6S1-HjNoKA3jWUvv71h0PCt8Uaw",
                "Budapist, Austria", 47.497913, 19.040236));
        placeList.add(new Place("https://drive.google.com/uc?export=download&id=1SMbcrmFV5Sh1Ut1-TrEQpTfSQ6kDKILk",
                "Eagle's-Nest-in-Berchtesgaden", 47.6114, 13.0421));
        placeList.add(new Place("https://drive.google.com/uc?export=download&id=1oj1-kb6idzYRdXVu2ku2CZBMylmxeXRQ",
                "Melk-of-Abbey", 48.2295, 15.3335));
        placeList.add(new Place("https://drive.google.com/uc?export=download&id=138BwI1SiZ-DUjhYhl1Xri8nlqJZJp70T",
                "Schonbrunn-palace", 48.1858, 16.3128));
        return placeList;
    }

    /**
     * Returns five entries. Their second coordinate is negative because every spot lies west of
     * the prime meridian, for example -0.119519.
     */
    static public ArrayList<Place> addUkDetails(){
        ArrayList<Place> placeList = new ArrayList<>();

        placeList.add(new Place("https://drive.google.com/uc?export=download&id=1oxuxFCEljm1bIiKBMKyTsp7OuMHZKBPt",
                "Cotswold-london", 51.426717, -2.356839));
        placeList.add(new Place("https://drive.google.com/uc?export=download&id=1yiNQGYeOhJyuXXeAYFeJbC-zj0bygKcS",
                "London-eye-fast-track", 51.503399, -0.119519));
        placeList.add(new Place("https://drive.google.com/uc?export=download&id=1yKDG3XE80mVL82TbyXzYF5pinpSKQphH",
                "Stonehenge", 51.1789, -1.8262));
        placeList.add(new Place("https://drive.google.com/uc?export=download&id=1DUL6wr24e_qJBdbkR0hqgahc_2e4QMtF",
                "Tower-of-london ", 51.5081, -0.0759));
        placeList.add(new Place("https://drive.google.com/uc?export=download&id=1ZXW6mJWF4S_hssw7Y1xCvEmjy6oHrmIO",
                "Windsore-castle-london", 51.4839, -0.6044));
        return placeList;
    }

    /**
     * Returns five entries. The coordinates mix whole and fractional precision, such as 52.52 and
     * 48.263, because they are used as given.
     */
    static public ArrayList<Place> addGermanyDetails(){
        ArrayList<Place> placeList = new ArrayList<>();

        placeList.add(new Place("https://drive.google.com/uc?export=download&id=1UZ42ZEh2EW4Dhr75H3iod54AWHOArbHy",
                "Berlin city", 52.52, 13.405));
        placeList.add(new Place("https://drive.google.com/uc?export=download&id=1114SmeZ-M6KvZbhDeVTX2-cF4DY-n_4a",
                "Dachau-concentration-camp", 48.263, 11.4339));
        // The concatenation produces the same single URL string as writing it as one literal.
        placeList.add(new Place("https://drive.google.com/uc?export=download&id=".concat("1JZpTNiUo9u-0WkywCL7dAr7WT8InfNJl"),
                "Munich", 48.1351, 11.582));
        placeList.add(new Place("https://drive.google.com/uc?export=download&id=1BrfNVg6-HHoja2-8utEi92FjNLkYx4Fm",
                "Newsachwanstein", 47.5576, 10.7498));
        placeList.add(new Place("https://drive.google.com/uc?export=download&id=1CWQINYkfn4XMnd0HPyLKD7kRrvnHv14N",
                "Salzburg", 47.8095, 13.0550));
        return placeList;
    }

    /**
     * Returns five entries. Four of them have a negative second coordinate, and Sagrada-familia at
     * 2.1744 is the only positive one.
     */
    static  public  ArrayList<Place> addSpainDetails(){
        ArrayList<Place> placeList = new ArrayList<>();

        placeList.add(new Place("https://drive.google.com/uc?export=download&id=1kXjzN8WtOpma_z-JBGDG9tAsVohDuazP",
                "Alhambra".concat(" ").concat("granada"), 37.1761, -3.5881));
        placeList.add(new Place("https://drive.google.com/uc?export=download&id=1WupLslmcT6jQXmUQO8RzgUxpPOKLvwFZ",
                "Cordoba-mosque-cathedral ", 37.8789, -4.7794));
        placeList.add(new Place("https://drive.google.com/uc?export=download&id=11UolpTj4SPUYQV1wVUWx6BEykUVxjejN",
                "Madrid-royal-palace", 40.4180, -3.7143));
        placeList.add(new Place("https://drive.google.com/uc?export=download&id=1EMGu710CDrYpKzuJcXvWSPJKLg2DmmtE",
                "Sagrada".concat("-").concat("familia"), 41.4036, 2.1744));
        placeList.add(new Place("https://drive.google.com/uc?export=download&id=1a-_0_Y2A3JfEi81DjqW8QryCpH_9kBU0",
                "Seville-city", 37.3891, -5.9845));
        return placeList;
    }
}
