/*
 * Holds origin and destination latitude and longitude as four doubles and passes them between
 * Android components as a Parcelable. The constructor takes them in origin-lat, origin-lng,
 * dest-lat, dest-lng order, the same order writeToParcel writes and the Parcel constructor reads
 * back.
 */
package ads.core.model;

import android.os.Parcel;
import android.os.Parcelable;

public class RouteCoordinates implements Parcelable {
    private double originLat;
    private double originLng;
    private double destLat;
    private double destLng;

    /**
     * No range check is made, so any double, including NaN or a value outside valid latitude, is
     * stored as given.
     */
    public RouteCoordinates(double originLat, double originLng, double destLat, double destLng) {
        this.originLat = originLat;
        this.originLng = originLng;
        this.destLat = destLat;
        this.destLng = destLng;
    }

    public double getDestLat() {
        return destLat;
    }

    public double getDestLng() {
        return destLng;
    }

    public double getOriginLat() {
        return originLat;
    }

    public double getOriginLng() {
        return originLng;
    }

    public void setDestLat(double destLat) {
        this.destLat = destLat;
    }

    public void setDestLng(double destLng) {
        this.destLng = destLng;
    }

    public void setOriginLat(double originLat) {
        this.originLat = originLat;
    }

    public void setOriginLng(double originLng) {
        this.originLng = originLng;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only four doubles are written, so reading them in another order would swap coordinates
        // silently rather than fail.
        dest.writeDouble(this.originLat);
        dest.writeDouble(this.originLng);
        dest.writeDouble(this.destLat);
        dest.writeDouble(this.destLng);
    }

    protected RouteCoordinates(Parcel in) {
        this.originLat = in.readDouble();
        this.originLng = in.readDouble();
        this.destLat = in.readDouble();
        this.destLng = in.readDouble();
    }

    /**
     * Static CREATOR that Android uses to unparcel RouteCoordinates; newArray only allocates an
     * empty array of the given size.
     */
    public static final Parcelable.Creator<RouteCoordinates> CREATOR = new Parcelable.Creator<RouteCoordinates>() {
        public RouteCoordinates createFromParcel(Parcel source) {
            return new RouteCoordinates(source);
        }

        public RouteCoordinates[] newArray(int size) {
            return new RouteCoordinates[size];
        }
    };
}
