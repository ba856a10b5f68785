/*
 * Builds fixed catalogues of sample locations, one static factory per category: airports, famous
 * sights, parks, ports, railway stations, assorted curiosities and world wonders. Every method
 * allocates a new ArrayList, appends hard-coded Place objects one after another and returns the
 * list, so no state is shared between calls or between categories. Each Place receives a download
 * link, a display name and two decimal-degree numbers; the first number always lies within ±90 and
 * the second within ±180, which matches latitude followed by longitude. No method reads input,
 * checks its values or removes duplicates.
 */
package com.dalrodor.streetviewmap.gpstracking.utils;

import java.util.ArrayList;

import ads.core.model.Place;

/**
 * Holds only static methods and no fields, so callers never need an instance and nothing has to be
 * set up before the first call.
 */
public class PlaceLists {

    /**
     * Returns 11 airport entries, added in alphabetical order of their display names, so index 0
     * is the first name in that order.
     */
    public static ArrayList<Place> addAirportsToList() {
        // A new list is made on every call, so a caller may sort, filter or clear its copy without
        // changing what later callers receive.
        ArrayList<Place> places = new ArrayList<>();
        // Argument order is link, name, then the two coordinates; here 40.0763895 is the ±90 value
        // (north when positive) and 116.6065827 the ±180 value (east when positive).
        places.add(new Place("https://drive.google.com/uc?export=download&id=1O-QlmbRgrSjYEOeaHtqqr4c5Cxrc5uTE", "Beijing Capital Airport", 40.0763895, 116.6065827));
        places.add(new Place("https://drive.google.com/uc?export=download&id=1ThRA_3bv1yLEQ9I4D_PjbSqbbBzJZmJk", "Dubai International Airport", 25.2532, 55.3657));
        places.add(new Place("https://drive.google.com/uc?export=download&id=1psWbDZPYT0YyDinkzAuQC3mI7TqgJhGF", "France Charles Airport Paris", 49.0096906, 2.5479245));
        // A negative second coordinate such as -0.488672 places the point just west of the zero
        // meridian, while London Southend below at 0.7037188 falls just east of it.
        places.add(new Place("https://drive.google.com/uc?export=download&id=10LSAGT4wrPZdGAPxV3fdsm3lhDzMo5CO", "Heathrow Airport Hillindon", 51.4716873, -0.488672));
        places.add(new Place("https://drive.google.com/uc?export=download&id=1an_T5RUFKF2KUeMM6-1vQasl-G9rETAb", "Hong-kong International Airport", 22.31435, 113.9343178));
        places.add(new Place("https://drive.google.com/uc?export=download&id=1-RdpkUMNWb0Fe6XninmpWjA8EDqvvNxJ", "International Airport Atlanta", 33.6402664, -84.4195908));
        places.add(new Place("https://drive.google.com/uc?export=download&id=17Y8soYf6DJoGGq7NIc1WexSdEXTJvXgE", "London Luton Airport", 51.8766543, -0.3706099));
        places.add(new Place("https://drive.google.com/uc?export=download&id=1hcBiJEsr86CZcmfTM4HKM2kQsJKPIjvB", "London Southend Airport", 51.5700888, 0.7037188));
        places.add(new Place("https://drive.google.com/uc?export=download&id=1X6xCeRfSN8CZbI4zKgeeFBKfl82B0EZA", "Los-Angles International Airport", 33.9415889, -118.40853));
        places.add(new Place("https://drive.google.com/uc?export=download&id=16vqDTvxg3BG2J9v9PLdM3GnIndWfmc_1", "Shanghai International Airport", 31.1443439, 121.808273));
        places.add(new Place("https://drive.google.com/uc?export=download&id=13cNAMHC4vNV5InI9K-m5CeopFkit0jIN", "Tokyo International Airport", 35.5511936, 139.7879436));
        // The list returned is the same object that was filled above; nothing else holds a
        // reference to it.
        return places;
    }
    /**
     * Returns 19 sights in alphabetical order of display name, built the same way as the airport
     * list.
     */
    public static ArrayList<Place> addFamousPlacesToList() {
        ArrayList<Place> places = new ArrayList<>();
        places.add(new Place("https://drive.google.com/uc?export=download&id=1-IF28mFRMb6LqHrfIzjpZEjHH8fdQnzl", "Acro of Athens", 37.9794418, 23.7153118));
        places.add(new Place("https://drive.google.com/uc?export=download&id=19uWt3EGNbutWKl64RqGXmj9ZRcaSvM4K", "Buckingham Palace", 51.501364, -0.14189));
        places.add(new Place("https://drive.google.com/uc?export=download&id=1JWNh0cAA67f9ErRk6NDm1uJ1mJ298j2p", "Burj Khalifa", 25.197197, 55.2743764));
        places.add(new Place("https://drive.google.com/uc?export=download&id=1SKIsrhUET3qbhGWWR89gJs33J9vMiZfN", "Centre Georges Pompidou", 48.860642, 2.352245));
        // These coordinates (41.8893726, 12.4924378) are identical to the last entry of the
        // world-wonders list, so joining the two lists yields two Place objects at the same point.
        places.add(new Place("https://drive.google.com/uc?export=download&id=1tY8cYz9N5jt8IkQdZQ2SjaZLLnCY4YmE", "Closseum", 41.8893726, 12.4924378));
        places.add(new Place("https://drive.google.com/uc?export=download&id=1kTm19qGMnqi3lBBQaWWxENMsD_kbMjGr", "Edinburgh Castle", 55.9485393, -3.1985483));
        places.add(new Place("https://drive.google.com/uc?export=download&id=17jW7VHDNjSAUltZql7stfAQfRE40_0Ct", "Eiffel Tower", 48.8541837, 2.30089));
        places.add(new Place("https://drive.google.com/uc?export=download&id=1tTpizPmljoGS3NmWdi0xeZC4OSbsRfb5", "Kaabba", 21.4223734, 39.8268315));
        places.add(new Place("https://drive.google.com/uc?export=download&id=13BhV5K48mcRu9fiLIgkUgAKi4JJXn2L-", "London Eye", 51.501685, -0.1140977));
        places.add(new Place("https://drive.google.com/uc?export=download&id=1Ro7hYu9lbWD-npBheDM7_xG9Sl2sVj7a", "Louvre Rivoli", 48.8608747, 2.3406626));
        places.add(new Place("https://drive.google.com/uc?export=download&id=1PWCGFDedhVU9RtxjDkHY3ZgdOhBvnOR9", "Ming Tombs", 40.255149, 116.2235556));
        places.add(new Place("https://drive.google.com/uc?export=download&id=1Mvy99RwmH3gG4aq4hAxbxmZyr5tEOqTT", "Notre-Dame-De-Paris", 48.8528309, 2.3493978));
        places.add(new Place("https://drive.google.com/uc?export=download&id=1CecaJz-zRCc6dnF1D6XiNGEwt8yNxaQN", "Roman Forum", 41.8933271, 12.4869999));
        // The missing spaces after the commas in this and the next two lines only affect layout;
        // the arguments match the other entries in number and order.
        places.add(new Place("https://drive.google.com/uc?export=download&id=1olgxj9rvMyD9LcIfZdcqSN8_z6LN3xPH","Sagrada Familia",41.4031467, 2.1737848));
        places.add(new Place("https://drive.google.com/uc?export=download&id=1zu1GcQpGEzdkrCZRTBaY1hVNbyWDloqr","Saint Basils Cathedral",55.7521622, 37.6232965));
        places.add(new Place("https://drive.google.com/uc?export=download&id=1OfLC5Bek12QY02oYjtu9Vb5LgDePUzK6","Siena",43.3186, 11.3315));
        places.add(new Place("https://drive.google.com/uc?export=download&id=17TMQSHLtjyJ8OUZgE65oZ4wt8QH86Ujj", "Tower Bridge", 51.504485, -0.0770635));
        places.add(new Place("https://drive.google.com/uc?export=download&id=1XqabIrg5QuLBFkDmtGvUTxe0QMpy1KOO", "Van-gogh Museum Stonehenge", 52.3579679, 4.8810612));
        places.add(new Place("https://drive.google.com/uc?export=download&id=1cpnHw9K9SgWkMVa8wlB0Fnr92bthTVUY", "Zandvoort", 52.379472, 4.5291533));
        // The caller receives all 19 entries in the order they were appended.
        return places;
    }
    /**
     * Returns 13 park entries; several lie in the southern or western hemispheres, so both
     * coordinates can be negative.
     */
    public static ArrayList<Place> addParksToList() {
        ArrayList<Place> places = new ArrayList<>();
        places.add(new Place("https://drive.google.com/uc?export=download&id=1CiqpWu1-xatJWCxWGzhz72z7n674u0br","Brecon Beacons National Park",51.7566865, -3.5938957));
        // The name contains an accented letter, so the source file has to be compiled with an
        // encoding that keeps non-ASCII characters, or the stored name will differ from what is
        // written here.
        places.add(new Place("https://drive.google.com/uc?export=download&id=1-XvLPYdh76b4APiu6djfwsuPcJhBIDa5","Conguillío National Park",-38.7281823, -71.627391));
        places.add(new Place("https://drive.google.com/uc?export=download&id=1KZi2CisFZQscYENNUVFRupFsT5n4Zcv8","Lakeside Caravan Park",51.9379094, -3.2687125));
        places.add(new Place("https://drive.google.com/uc?export=download&id=19Un6cEWlTBqjGXFPsc1wf7b1UyGO9TyQ","Maiella National Park",42.1583474, 14.1322394));
        places.add(new Place("https://drive.google.com/uc?export=download&id=1jqaKz0fC2trP0l6UxLJKVjvchomJ5LF2","Mercantour National Park",43.9850945, 7.5548323));
        // Negative first coordinate -35.259747 puts this point in the southern hemisphere, while
        // positive 149.1779761 puts it east of the zero meridian.
        places.add(new Place("https://drive.google.com/uc?export=download&id=1uY41oYepNmDdtojHnDi3Kvm2Itg3hb7w","Mount-ainslie Nature Park",-35.259747, 149.1779761));
        places.add(new Place("https://drive.google.com/uc?export=download&id=17w1QukyT1egg9UnO3Upt_1Xn7uSDxshg","Mount-San-Jacinto State Park",33.8147871, -116.67926));
        // Both coordinates are negative (-41.0000256, -71.5000016), which places this entry south
        // of the equator and west of the zero meridian.
        places.add(new Place("https://drive.google.com/uc?export=download&id=1oSDeiiNrsMnOoDYSbzU8xU4DqbBaoxmZ","Parque-Nacional-Nahuel-Huapi",-41.0000256, -71.5000016));
        places.add(new Place("https://drive.google.com/uc?export=download&id=1gcEOz8XOdOk09yV-qlY-11rBkmN7JuPk","Porongurup National Park",-34.6835187, 117.9323752));
        places.add(new Place("https://drive.google.com/uc?export=download&id=1bqHe1HPGYHVJnzAVfPGN1VMSnc_sO_6h","Reserva-Ecológica-Costanera-Sur",-34.6122942, -58.3564249));
        places.add(new Place("https://drive.google.com/uc?export=download&id=1NdVyRmKEGXjxnLcq1PLnNNWs339qr7It","Tierra-del-Fuego National Park",-54.8148101, -68.4791598));
        places.add(new Place("https://drive.google.com/uc?export=download&id=1hEkXXepk9qEPfjJBWjCUwBrsXit6-Kjk","Uluru-kata-tjuta National Park",-25.2897167, 130.7387083));
        places.add(new Place("https://drive.google.com/uc?export=download&id=1ZlOGufGVPgy_gr2TesfJd0u4Uk3foyBT","Wildlife-World-Zoo, Aquarium & Safari Park",33.5506734, -112.4113886));
        // Every entry appended above is returned, with the order unchanged.
        return places;
    }

    /**
     * Returns 14 port and coast entries in the order written; nothing checks whether two entries
     * share a link or sit close together.
     */
    public static ArrayList<Place> addPortsToList() {
        ArrayList<Place> places = new ArrayList<>();
        places.add(new Place("https://drive.google.com/uc?export=download&id=11BlSj_BdGGqgQlI5xfooEi9KaZ1DYbRP","Abadan Iran",30.3284144, 48.2843933));
        places.add(new Place("https://drive.google.com/uc?export=download&id=1dEmaDQ3hm1GHhvpaG3zi8oFsYtoifFBg","Aqaba Jordan",29.5320522, 35.0063209));
        places.add(new Place("https://drive.google.com/uc?export=download&id=1KK3mjrt5xDrMJCK3tuuPHdHPz0ISHL-X","Georgia Ports",32.1282998, -81.1517368));
        places.add(new Place("https://drive.google.com/uc?export=download&id=1KOlvH2K-vo3vuNXU0AkdYRdDQL1kzfrY","Le-Harve France",49.4842176, 0.1063667));
        places.add(new Place("https://drive.google.com/uc?export=download&id=1ABt-gDwZ7u1hIGkxLg40zlmve_ClkSSl","Maya-eay Thailand",7.6773328, 98.7660719));
        places.add(new Place("https://drive.google.com/uc?export=download&id=1f34pgiz0S0DXM86ZwnKwrs-PR0P-8DPi","Port-AntwerpBelgium",51.2411266, 4.4073496));
        places.add(new Place("https://drive.google.com/uc?export=download&id=1Dfa2s36r-FnFIDyh5GFQI2Cjmyb9age_","Port of Busan",35.1182805, 129.0529667));
        places.add(new Place("https://drive.google.com/uc?export=download&id=1Dfa2s36r-FnFIDyh5GFQI2Cjmyb9age_","Port of Miami",25.7745435, -80.1708802));
        places.add(new Place("https://drive.google.com/uc?export=download&id=10_UqP3AnTnfj4SVW4uDgt4px0YUOrYO2","Port of Oakland",37.7956338, -122.2796625));
        // This entry and the next one differ by only about 0.0067 in the first coordinate and
        // 0.0003 in the second, so on a map they land almost on top of each other.
        places.add(new Place("https://drive.google.com/uc?export=download&id=182l_H89QcVb1CwFRKd0ljgYTkVK0W13v","Port of Rotterdam",51.9047712, 4.4845515));
        places.add(new Place("https://drive.google.com/uc?export=download&id=18t4u17p6__cmaSo4-WS_LdV0w5rEiMzq","Rotterdam Netherlands",51.9115119, 4.4842385));
        places.add(new Place("https://drive.google.com/uc?export=download&id=1BhqYDhy_7-y0p29s5ZCfRCoBzyOu29D1","South Beach United States",25.7851594, -80.1274324));
        places.add(new Place("https://drive.google.com/uc?export=download&id=1buwBQ4meYMz5z83fm8m3ymBauNJCGDGh","Surfers-Paradise Australia",-28.0127586, 153.4336569));
        // The second coordinate -157.8338593 is close to the -180 limit, but it is still inside
        // the ±180 range that the other entries use.
        places.add(new Place("https://drive.google.com/uc?export=download&id=1PbboEoEonJ-34PQSFFkhMUBWEQFsQAAP","Waikiki Beach Hawaii",21.277751, -157.8338593));
        // The caller receives all 14 entries in the order they were appended.
        return places;
    }

    /**
     * Returns 12 railway station entries in alphabetical order of display name.
     */
    public static ArrayList<Place> addRailwayStationToList() {
        ArrayList<Place> places = new ArrayList<>();
        // Each name is stored exactly as written, including any trailing space, so code that
        // compares these names with other text must allow for that.
        places.add(new Place("https://drive.google.com/uc?export=download&id=1fIXyLa_Dr8q1ZmzZDByHFe-FxJN4LJZF","Antwerp Central Belgium ",51.2169668, 4.4213118));
        places.add(new Place("https://drive.google.com/uc?export=download&id=1GYMBz64CnAQKP94cwXyVpo3grA9i9E01","Atocha Station Spain",40.4075734, -3.6916959));
        places.add(new Place("https://drive.google.com/uc?export=download&id=1eucycKeAFqUV8gI3Gvah55oy3sw2Wy8b","Caminho-de-ferro Mozambique",-25.9714, 32.5653));
        places.add(new Place("https://drive.google.com/uc?export=download&id=1fXR4pfTaQBpXeHKPpVqGnx_ylmkkiiGZ","Chhatrapati-terminus India ",18.9407514, 72.8343837));
        // With a first coordinate of -45.8646088 and a second of 170.3619655, this entry lies
        // further south and further east than any other station in the list.
        places.add(new Place("https://drive.google.com/uc?export=download&id=1w8EqLwo7HbDGyRM-Mccv0f6f0KPwXH8H","Dunedin-station New zealand",-45.8646088, 170.3619655));
        places.add(new Place("https://drive.google.com/uc?export=download&id=11Pc2Jj8DC7Nm-bYfQqNx9JpCV6WbtKAw","Grand-central Terminal Usa ",40.752308, -73.977442));
        places.add(new Place("https://drive.google.com/uc?export=download&id=16kZxvDzJq0qB8hdScatrYZXm-7bbJNsa","Haydarpasa Terminal Turkey ",40.9959584, 29.0185959));
        places.add(new Place("https://drive.google.com/uc?export=download&id=1DXNq7Rvc-wM7xFBESF3Xdo5HKqO648B6","Helsinki-central Finland ",60.1712265, 24.9414196));
        places.add(new Place("https://drive.google.com/uc?export=download&id=1hsCyU07BirPctl2YREH9g5L5CIky-Cff","Kualalumpur Malaysia",3.1404583, 101.69318));
        places.add(new Place("https://drive.google.com/uc?export=download&id=1lL-0Gxi7yrBTDUjMdWP96hwPzJxr6S2e","Lahore-jn Pakistan",31.5763178, 74.3346019));
        places.add(new Place("https://drive.google.com/uc?export=download&id=1EAq7meDbBjExlGIrwNZIceqL0p8oZv-U","Luz-station Brazil",-23.5349198, -46.6343226));
        places.add(new Place("https://drive.google.com/uc?export=download&id=1pNDlAyq0H-6cKf_b6QZ6Y4dd7aesUqS0","Milano Centrale Italy",45.4847221, 9.195555));
        // The finished list of 12 stations is returned as is.
        return places;
    }

    /**
     * Returns 8 miscellaneous entries; several names contain commas and hyphens, so code that
     * splits or parses the names needs to account for those characters.
     */
    public static ArrayList<Place> addRandomPlacesToList() {
        ArrayList<Place> places = new ArrayList<>();
        places.add(new Place("https://drive.google.com/uc?export=download&id=1L-u6FKk6uP8XAg2GkFm3N8KNjzFgwTge","Badab-e-Surt Iran",36.3551129, 53.8568531));
        places.add(new Place("https://drive.google.com/uc?export=download&id=1ksU7BlXJ6yG25n5bt-pPiZFYp8Tweg0M","British-Columbia Canada",49.1102195, -125.8833117));
        places.add(new Place("https://drive.google.com/uc?export=download&id=1ece_mdgKv60BCs-IikCfCaSLt_7-daEe","Chocolate Hills of Bohol Island Philippines",9.829708, 124.1396756));
        places.add(new Place("https://drive.google.com/uc?export=download&id=1hlEh5-cUHma0Ouo5Cwu-DfHF1a8be7BZ","Pamukkale Turkey",37.919557, 29.1216149));
        places.add(new Place("https://drive.google.com/uc?export=download&id=1Tu20lVXosPoMXVSVpQvJORWcNQmdpDXV","The-Catacombs Paris, France",48.8338325, 2.3324222));
        // The apostrophe in this name is a typographic one, not the ASCII character, so searching
        // for the name with a plain apostrophe will not match it.
        places.add(new Place("https://drive.google.com/uc?export=download&id=1Cssao8jjJYpgl0SjprhqphBCI0ba-Au3","The-Giant’s Causeway, Northern-Ireland",55.2439079, -6.5045873));
        places.add(new Place("https://drive.google.com/uc?export=download&id=1dN6zT79pvSvjxZ8K5YD06Icn7BrhtMhP","The-Hand-in-the-Desert, Chile",-24.1585139, -70.1564142));
        places.add(new Place("https://drive.google.com/uc?export=download&id=1kvveg7S9pir9zQsCeasbmmkddHnnxDFc","The-Nasca-Lines, Peru",-14.739027, -75.130005));
        // All 8 entries are returned in the order they were appended.
        return places;
    }

    /**
     * Returns 12 landmark entries in alphabetical order of display name, built with the same
     * argument layout as the other lists.
     */
    public static ArrayList<Place> addWorldWondersToList() {
        ArrayList<Place> places = new ArrayList<>();
        places.add(new Place("https://drive.google.com/uc?export=download&id=1oi66kWKYN3Q8fmVd5rxXL4xoC0iNPsfu","Chichen Itza",20.6842849, -88.5677826));
        // Parentheses in the name are plain characters and are stored as part of the display name.
        places.add(new Place("https://drive.google.com/uc?export=download&id=1FuKKticei5PeU7BirE1Mz4Z5J2wzGBp0","Christ the Redeemer(Statue)",-22.951916, -43.2104872));
        places.add(new Place("https://drive.google.com/uc?export=download&id=1uw-ft84k9eYSHXVubCly-TNrWWx9aLER","Cn tower",43.6425585, -79.387092));
        places.add(new Place("https://drive.google.com/uc?export=download&id=1wn-B1TFeQYpZg--OADeKEPxGmCAvSjQS","Ely Cathedral",52.39863, 0.262475));
        places.add(new Place("https://drive.google.com/uc?export=download&id=1PWAmq2-T6LlYy0MzxiUTwvhi2yI9y8wN","Empire State Building",40.7480477, -73.9848401));
        places.add(new Place("https://drive.google.com/uc?export=download&id=14uaYEyKzGsTBRvF1DWFDrgZC7wCFkNGP","Golden Gate Bridge",37.8199525, -122.4784971));
        places.add(new Place("https://drive.google.com/uc?export=download&id=1zHMrR0HyZyPQ1Vk5YPTZ3jcJJrpfwkZR","Great wall of China",40.4319077, 116.5703749));
        places.add(new Place("https://drive.google.com/uc?export=download&id=1zjy0EoJPBQLFv5ZVeupo2zzeD0Z_SxuI","Machu Picchu",-13.1631412, -72.5449629));
        places.add(new Place("https://drive.google.com/uc?export=download&id=17fieGTOrFYpPe7LcPCIf7Wqg1Cd9w6pA","Petra",30.3285, 35.4444));
        places.add(new Place("https://drive.google.com/uc?export=download&id=1T2uqUiPC7RXrQ_xNiDIDIyg5GwYW1oMc","Stonehenge",51.1790273, -1.8260798));
        places.add(new Place("https://drive.google.com/uc?export=download&id=1_0lT1jg0XGNQ8vVAkytRxe-kZmVSwr54","Taj Mahal",27.1750151, 78.0421552));
        // This shares its coordinates with the Closseum entry in the famous-places list, but it
        // has a different link and name, so it is a separate Place.
        places.add(new Place("https://drive.google.com/uc?export=download&id=1oLFa25p7W7u-YXxtICo0YSfZwxjMa8eN","The-Colosseum-in-Rome",41.8893726, 12.4924378));
        // The returned list is independent of those built by the other six methods.
        return places;
    }
}
