/*
 * Holds a latitude, longitude and name that never change after construction and flattens them into
 * a Parcel in a fixed order that the Parcel constructor reads back.
 */
package ads.core.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A named point handed to the detail screens in an Intent extra.
 */
public class StreetViewItem implements Parcelable {

    private final double latitude;
    private final double longitude;
    private final String name;

    public StreetViewItem(double latitude, double longitude, String name) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.name = name;
    }

    /**
     * Mirrors writeToParcel: latitude, longitude, name.
     */
    protected StreetViewItem(Parcel in) {
        // Reads must follow the write order exactly; swapping two doubles would silently exchange
        // latitude and longitude.
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
        // A null name written by writeString comes back as null.
        this.name = in.readString();
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
        dest.writeString(this.name);
    }

    /**
     * Android finds this public static field by the name CREATOR when it rebuilds the object.
     */
    public static final Creator<StreetViewItem> CREATOR = new Creator<StreetViewItem>() {
        public StreetViewItem createFromParcel(Parcel source) {
            return new StreetViewItem(source);
        }

        public StreetViewItem[] newArray(int size) {
            return new StreetViewItem[size];
        }
    };
}
