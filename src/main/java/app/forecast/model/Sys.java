package app.forecast.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * In a forecast entry only pod ("d" day, "n" night) is sent; in current weather only country.
 */
public class Sys {

    @SerializedName("pod")
    @Expose
    private String pod;
    @SerializedName("country")
    @Expose
    private String country;

    public String getPod() {
        return pod;
    }

    public String getCountry() {
        return country;
    }

}
