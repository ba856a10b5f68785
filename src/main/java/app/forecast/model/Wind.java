/*
 * Holds wind values Gson maps from the "deg" and "speed" keys. Both are boxed Doubles, so an
 * absent key leaves null instead of 0.
 */
package app.forecast.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings({
        "unused",
        "used by Gson"
})
public class Wind {

    @SerializedName("deg")
    @Expose
    private Double deg;
    @SerializedName("speed")
    @Expose
    private Double speed;

    public Double getDeg() {
        return deg;
    }

    public void setDeg(Double deg) {
        this.deg = deg;
    }

    public Double getSpeed() {
        return speed;
    }

    public void setSpeed(Double speed) {
        this.speed = speed;
    }

}
