/*
 * Holds one forecast entry that Gson fills from a JSON object, with nested objects for clouds,
 * main values, rain, sys, wind and a list of weather conditions. All fields are boxed or object
 * types, so an absent key leaves null.
 */
package app.forecast.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ForecastItem {

    @SerializedName("clouds")
    @Expose
    private Clouds clouds;
    /**
     * Kept next to dtTxt, which holds the same moment as text from "dt_txt".
     */
    @SerializedName("dt")
    @Expose
    private Integer dt;
    @SerializedName("dt_txt")
    @Expose
    private String dtTxt;
    @SerializedName("main")
    @Expose
    private Main main;
    /**
     * Rain declares no fields, so Gson reads the "rain" object but keeps none of its values.
     */
    @SerializedName("rain")
    @Expose
    private Rain rain;
    @SerializedName("sys")
    @Expose
    private Sys sys;
    /**
     * Null, not empty, when the "weather" key is absent.
     */
    @SerializedName("weather")
    @Expose
    private List<Weather> weather = null;
    @SerializedName("wind")
    @Expose
    private Wind wind;

    public Clouds getClouds() {
        return clouds;
    }

    public void setClouds(Clouds clouds) {
        this.clouds = clouds;
    }

    public Integer getDt() {
        return dt;
    }

    public void setDt(Integer dt) {
        this.dt = dt;
    }

    public String getDtTxt() {
        return dtTxt;
    }

    public void setDtTxt(String dtTxt) {
        this.dtTxt = dtTxt;
    }

    public Main getMain() {
        return main;
    }

    public void setMain(Main main) {
        this.main = main;
    }

    public Rain getRain() {
        return rain;
    }

    public void setRain(Rain rain) {
        this.rain = rain;
    }

    public Sys getSys() {
        return sys;
    }

    public void setSys(Sys sys) {
        this.sys = sys;
    }

    public List<Weather> getWeather() {
        return weather;
    }

    public void setWeather(List<Weather> weather) {
        this.weather = weather;
    }

    public Wind getWind() {
        return wind;
    }

    public void setWind(Wind wind) {
        this.wind = wind;
    }

}
