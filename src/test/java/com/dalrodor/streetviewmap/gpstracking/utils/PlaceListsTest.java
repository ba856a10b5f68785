/*
 * Checks the coordinates of catalogue places: six lists are merged, indexed by exact name, and
 * each row of WHERE is looked up and compared on latitude and longitude within 0.05 degrees.
 */
package com.dalrodor.streetviewmap.gpstracking.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ads.core.model.Place;

public class PlaceListsTest {

    /** Where the named places really are (degrees, to about 5 km). */
    private static final Object[][] WHERE = {
            {"Dubai International Airport", 25.2532, 55.3657},
            {"International Airport Atlanta", 33.6407, -84.4277},
            {"Caminho-de-ferro Mozambique", -25.9714, 32.5653},
            {"Petra", 30.3285, 35.4444},
            {"Great wall of China", 40.4319, 116.5704},
            {"Stonehenge", 51.1789, -1.8262},
            {"Tower-of-london ", 51.5081, -0.0759},
            {"Windsore-castle-london", 51.4839, -0.6044},
            {"Alhambra granada", 37.1761, -3.5881},
            {"Cordoba-mosque-cathedral ", 37.8789, -4.7794},
            {"Madrid-royal-palace", 40.4180, -3.7143},
            {"Sagrada-familia", 41.4036, 2.1744},
            {"Seville-city", 37.3891, -5.9845},
            {"Siena", 43.3186, 11.3315},
    };

    @Test
    public void cataloguePlacesLieWhereTheirNamesSay() {
        List<Place> all = new ArrayList<>();
        all.addAll(PlaceLists.addAirportsToList());
        all.addAll(PlaceLists.addFamousPlacesToList());
        all.addAll(PlaceLists.addRailwayStationToList());
        all.addAll(PlaceLists.addWorldWondersToList());
        all.addAll(TouristSpotCatalog.addUkDetails());
        all.addAll(TouristSpotCatalog.addSpainDetails());
        Map<String, Place> byName = new HashMap<>();
        for (Place place : all) {
            // A repeated name keeps the place added last, so the order of the addAll calls decides
            // which one is checked.
            byName.put(place.getPlaceName(), place);
        }

        for (Object[] where : WHERE) {
            // A name in no list gives null, and the next line throws NullPointerException instead
            // of failing an assertion.
            Place place = byName.get((String) where[0]);
            // A stored 25.30 against 25.2532 is off by 0.0468 and passes; 25.31 is off by 0.0568
            // and fails.
            assertEquals((String) where[0], (Double) where[1], place.getPlaceLat(), 0.05);
            assertEquals((String) where[0], (Double) where[2], place.getPlaceLng(), 0.05);
        }
    }
}
