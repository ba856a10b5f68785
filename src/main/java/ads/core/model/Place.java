/*
 * Carries a named place with a URL and a latitude/longitude pair, and lets Android pass it between
 * components as a Parcelable. The Parcel constructor and writeToParcel must use the same field
 * order (URL, name, latitude, longitude), because a parcel is read back in the order it was
 * written. CREATOR is the entry point the platform uses to rebuild instances.
 */
package ads.core.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Place (Coordinate) Model
 *
 */

public class Place implements Parcelable {
    public static final Parcelable.Creator<Place> CREATOR = new Parcelable.Creator<Place>() {

        @Override
        public Place createFromParcel(Parcel source) {
            return new Place(source);
        }

        @Override
        public Place[] newArray(int size) {
            return new Place[size];
        }
    };
    private String placeUrl;
    private String placeName;
    private double placeLat;
    private double placeLng;

    /**
     * Default Empty Constructor
     */
    public Place() {

    }

    public Place(String placeUrl, String placeName, double placeLat, double placeLng) {
        this.placeUrl = placeUrl;
        this.placeName = placeName;
        this.placeLat = placeLat;
        this.placeLng = placeLng;
    }

    /**
     * Reads the values in exactly the order writeToParcel writes them. Reordering either side
     * without the other would put the URL into the name and mix up the two doubles.
     */
    protected Place(Parcel in) {
        this();
        this.placeUrl = in.readString();
        this.placeName = in.readString();
        this.placeLat = in.readDouble();
        this.placeLng = in.readDouble();
    }

    public static Creator<Place> getCREATOR() {
        return CREATOR;
    }

    public double getPlaceLat() {
        return placeLat;
    }

    public double getPlaceLng() {
        return placeLng;
    }

    public String getPlaceName() {
        return placeName;
    }

    public String getPlaceUrl() {
        return placeUrl;
    }

    public void setPlaceLat(double placeLat) {
        this.placeLat = placeLat;
    }

    public void setPlaceLng(double placeLng) {
        this.placeLng = placeLng;
    }

    public void setPlaceName(String placeName) {
        this.placeName = placeName;
    }

    public void setPlaceUrl(String placeUrl) {
        this.placeUrl = placeUrl;
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is the wire format that Place(Parcel) relies on.
        dest.writeString(this.placeUrl);
        dest.writeString(this.placeName);
        dest.writeDouble(this.placeLat);
        dest.writeDouble(this.placeLng);
    }
}
