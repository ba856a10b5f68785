package app.weather.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.forecast.model.Main;
import app.forecast.model.Weather;
import app.forecast.model.Wind;

/**
 * Current weather at one point, mapped by Gson. It shares its blocks with the forecast entries.
 * Missing keys leave fields null.
 */
public class WeatherResponse {

    @SerializedName("weather")
    @Expose
    private List<Weather> weather = null;
    @SerializedName("main")
    @Expose
    private Main main;
    @SerializedName("wind")
    @Expose
    private Wind wind;

    public List<Weather> getWeather() {
        return weather;
    }

    public Main getMain() {
        return main;
    }

    public Wind getWind() {
        return wind;
    }

}
