// Replacement server (stand-in for the OpenWeatherMap and Foursquare web APIs, which can't be had
// here): a small HTTP server on this machine answering the three calls the app makes, in the shape
// its models read.
//   GET /data/2.5/forecast?lat&lon&appid  five days of 3-hourly items from now
//   GET /data/2.5/weather?lat&lon&appid   the weather now
//   GET /v2/venues/search?ll&client_id&client_secret&v&limit&radius  venues of a data file within
//       radius metres of ll, nearest first, at most limit
//   GET /img/categories_v2/<icon>_64.png  the one placeholder image (category_icon.png beside the
//       venues file) for every venue's category icon
// Weather values are computed from the latitude, the longitude and the time. Start it with
//   java -cp <app class path> replacement.ApiServer [port] [venues.json]
// and point the app at it with -Dweather.base.url=... and -Dvenues.base.url=... (see README).
package replacement;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApiServer {
    public static final String DEFAULT_VENUES_FILE = "stubs/replacement/venues.json";
    private static final long THREE_HOURS = 3 * 3600;
    private static final DateTimeFormatter DT_TXT =
            DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZoneOffset.UTC);

    private final HttpServer server;
    private final List<Map<String, Object>> venues;
    private final byte[] categoryIcon;

    public ApiServer(int port, String venuesFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(Paths.get(venuesFile), StandardCharsets.UTF_8)) {
            venues = new Gson().fromJson(reader, new TypeToken<List<Map<String, Object>>>() {
            }.getType());
        }
        categoryIcon = Files.readAllBytes(Paths.get(venuesFile).resolveSibling("category_icon.png"));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/data/2.5/forecast", exchange -> answer(exchange, "forecast"));
        server.createContext("/data/2.5/weather", exchange -> answer(exchange, "weather"));
        server.createContext("/v2/venues/search", exchange -> answer(exchange, "venues"));
        server.createContext("/img/categories_v2/", exchange -> send(exchange, 200, "image/png", categoryIcon));
        server.start();
    }

    public static void main(String[] args) throws IOException {
        ApiServer apiServer = new ApiServer(args.length > 0 ? Integer.parseInt(args[0]) : 8089,
                args.length > 1 ? args[1] : DEFAULT_VENUES_FILE);
        System.out.println("Serving on " + apiServer.getBaseUrl());
    }

    /** "http://127.0.0.1:port/", the value for weather.base.url and venues.base.url. */
    public String getBaseUrl() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange, String call) throws IOException {
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        int status = 200;
        JsonObject body;
        try {
            if (call.equals("venues")) {
                body = venueSearch(query);
            } else if (!query.containsKey("appid") || query.get("appid").isEmpty()) {
                status = 401;
                body = error(401, "Invalid API key.");
            } else {
                double lat = Double.parseDouble(query.get("lat"));
                double lon = Double.parseDouble(query.get("lon"));
                long now = Instant.now().getEpochSecond();
                body = call.equals("weather") ? weatherAt(lat, lon, now) : forecast(lat, lon, now);
            }
        } catch (RuntimeException e) {
            status = 400;
            body = error(400, "Bad request: " + e.getMessage());
        }
        send(exchange, status, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return query;
    }

    private static JsonObject error(int code, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("cod", String.valueOf(code));
        error.addProperty("message", message);
        return error;
    }

    private static JsonObject forecast(double lat, double lon, long now) {
        JsonArray list = new JsonArray();
        long first = (now / THREE_HOURS + 1) * THREE_HOURS;
        for (int i = 0; i < 40; i++) {
            JsonObject item = weatherAt(lat, lon, first + i * THREE_HOURS);
            item.addProperty("dt_txt", DT_TXT.format(Instant.ofEpochSecond(first + i * THREE_HOURS)));
            item.remove("coord");
            item.remove("name");
            list.add(item);
        }
        JsonObject city = new JsonObject();
        // Names the city by its coordinates, so 48.8566, 2.3522 gives "48.86,2.35", where
        // OpenWeatherMap gives the place name.
        city.addProperty("name", String.format(java.util.Locale.US, "%.2f,%.2f", lat, lon));
        city.add("coord", coord(lat, lon));
        JsonObject forecast = new JsonObject();
        forecast.addProperty("cod", "200");
        forecast.addProperty("message", 0);
        forecast.addProperty("cnt", list.size());
        forecast.add("list", list);
        forecast.add("city", city);
        return forecast;
    }

    /**
     * The weather at a place and time: warmer towards the equator and in the local afternoon,
     * cloud and wind moving with the place and the hour.
     */
    static JsonObject weatherAt(double lat, double lon, long epochSecond) {
        double localHour = ((epochSecond % 86400) / 3600.0 + lon / 15.0 + 48) % 24;
        double hours = epochSecond / 3600.0;
        // Always in kelvin, as OpenWeatherMap gives when no units parameter is sent, but here a
        // units parameter is ignored. For example, lat 50 at local hour 15 gives 303.15 - 22.5 + 5
        // = 285.65.
        double temp = 303.15 - 0.45 * Math.abs(lat) + 5 * Math.sin(2 * Math.PI * (localHour - 9) / 24);
        double wind = 1 + 4 * Math.abs(Math.sin(Math.toRadians(lat + lon) + hours / 7));
        int clouds = (int) Math.round(50 + 50 * Math.sin(Math.toRadians(lat * 3 + lon) + hours / 11));
        boolean day = localHour >= 6 && localHour < 18;
        // Only the clear-to-overcast icons 01 to 04 come out here; OpenWeatherMap also sends icons
        // for rain, snow, thunderstorm and mist.
        String[] sky = clouds < 20 ? new String[]{"clear sky", "01"}
                : clouds < 50 ? new String[]{"few clouds", "02"}
                : clouds < 80 ? new String[]{"scattered clouds", "03"}
                : new String[]{"overcast clouds", "04"};

        JsonObject main = new JsonObject();
        main.addProperty("temp", round(temp));
        // This entry has no id or main field, which every OpenWeatherMap weather entry has.
        JsonObject weather = new JsonObject();
        weather.addProperty("description", sky[0]);
        weather.addProperty("icon", sky[1] + (day ? "d" : "n"));
        JsonArray weatherList = new JsonArray();
        weatherList.add(weather);
        JsonObject windObject = new JsonObject();
        windObject.addProperty("speed", round(wind));
        windObject.addProperty("deg", (int) Math.round((lon * 3 + hours * 15) % 360 + 360) % 360);
        JsonObject cloudsObject = new JsonObject();
        cloudsObject.addProperty("all", clouds);
        JsonObject sys = new JsonObject();
        sys.addProperty("pod", day ? "d" : "n");

        JsonObject item = new JsonObject();
        item.add("coord", coord(lat, lon));
        item.addProperty("dt", epochSecond);
        item.add("main", main);
        item.add("weather", weatherList);
        item.add("wind", windObject);
        item.add("clouds", cloudsObject);
        item.add("sys", sys);
        item.addProperty("name", String.format(java.util.Locale.US, "%.2f,%.2f", lat, lon));
        return item;
    }

    private JsonObject venueSearch(Map<String, String> query) {
        // Only the presence of the credentials is checked, so any values, even empty ones, pass;
        // Foursquare rejects unknown ones.
        if (!query.containsKey("client_id") || !query.containsKey("client_secret")) {
            throw new IllegalArgumentException("client_id and client_secret are required");
        }
        String[] ll = query.get("ll").split(",");
        double lat = Double.parseDouble(ll[0].trim());
        double lng = Double.parseDouble(ll[1].trim());
        double radius = Double.parseDouble(query.getOrDefault("radius", "100000"));
        int limit = Integer.parseInt(query.getOrDefault("limit", "30"));

        List<JsonObject> found = new ArrayList<>();
        for (Map<String, Object> venue : venues) {
            double vLat = (Double) venue.get("lat");
            double vLng = (Double) venue.get("lng");
            long distance = Math.round(metres(lat, lng, vLat, vLng));
            if (distance <= radius) {
                found.add(venueJson(venue, distance, getBaseUrl()));
            }
        }
        found.sort(Comparator.comparingLong(v -> v.getAsJsonObject("location").get("distance").getAsLong()));
        JsonArray list = new JsonArray();
        found.stream().limit(limit).forEach(list::add);

        JsonObject response = new JsonObject();
        response.add("venues", list);
        JsonObject meta = new JsonObject();
        meta.addProperty("code", 200);
        JsonObject body = new JsonObject();
        body.add("meta", meta);
        body.add("response", response);
        return body;
    }

    private static JsonObject venueJson(Map<String, Object> venue, long distance, String baseUrl) {
        JsonObject location = new JsonObject();
        location.addProperty("address", (String) venue.get("address"));
        location.addProperty("lat", (Double) venue.get("lat"));
        location.addProperty("lng", (Double) venue.get("lng"));
        location.addProperty("distance", distance);
        location.addProperty("city", (String) venue.get("city"));
        location.addProperty("country", (String) venue.get("country"));
        // This icon has no suffix, unlike a Foursquare category icon, whose suffix gives the file
        // ending such as .png.
        JsonObject icon = new JsonObject();
        icon.addProperty("prefix", baseUrl + "img/categories_v2/" + venue.get("icon") + "_");
        JsonObject category = new JsonObject();
        category.addProperty("name", (String) venue.get("category"));
        category.add("icon", icon);
        JsonArray categories = new JsonArray();
        categories.add(category);
        JsonObject json = new JsonObject();
        json.addProperty("name", (String) venue.get("name"));
        json.add("location", location);
        json.add("categories", categories);
        json.addProperty("referralId", "v-" + venue.get("id"));
        return json;
    }

    private static JsonObject coord(double lat, double lon) {
        JsonObject coord = new JsonObject();
        coord.addProperty("lat", lat);
        coord.addProperty("lon", lon);
        return coord;
    }

    /** Great-circle distance in metres. */
    static double metres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }
}
