package app.forecast.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The "main" block. Temperatures are in Kelvin (no units parameter is sent). A missing key leaves
 * its field null.
 */
public class Main {

    @SerializedName("temp")
    @Expose
    private Double temp;

    public Double getTemp() {
        return temp;
    }

}
