/*
 * Holds a forecast response that Gson maps from JSON by the serialized names, with one
 * ForecastItem per entry of the "list" array. Any field whose key is missing from the JSON stays
 * null.
 */
package app.forecast.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Forecast {

    @SerializedName("city")
    @Expose
    private City city;
    /**
     * Boxed Integer, so a missing "cnt" gives null rather than 0.
     */
    @SerializedName("cnt")
    @Expose
    private Integer cnt;
    @SerializedName("cod")
    @Expose
    private String cod;
    /**
     * Stays null, not empty, when the JSON has no "list" key, so callers must check before
     * iterating.
     */
    @SerializedName("list")
    @Expose
    private List<ForecastItem> list = null;
    @SerializedName("message")
    @Expose
    private Double message;

    public City getCity() {
        return city;
    }

    public void setCity(City city) {
        this.city = city;
    }

    public Integer getCnt() {
        return cnt;
    }

    public void setCnt(Integer cnt) {
        this.cnt = cnt;
    }

    public String getCod() {
        return cod;
    }

    public void setCod(String cod) {
        this.cod = cod;
    }

    public List<ForecastItem> getList() {
        return list;
    }

    public void setList(List<ForecastItem> list) {
        this.list = list;
    }

    public Double getMessage() {
        return message;
    }

    public void setMessage(Double message) {
        this.message = message;
    }

}
