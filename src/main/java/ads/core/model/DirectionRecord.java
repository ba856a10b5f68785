/*
 * Holds the same eleven route fields as DirectionModel, with matching getters, setters and parcel
 * layout, but as a separate type that DirectionDaoImpl does not map. The no-arg constructor plus
 * setters build an instance, and writeToParcel and the protected Parcel constructor move it
 * between Android components. Because the two types write identical field sequences, only their
 * separate CREATOR fields keep one from being read as the other.
 */
package ads.core.model;

import android.os.Parcel;
import android.os.Parcelable;

public class DirectionRecord implements Parcelable {
    /**
     * Numeric identifier carried through parcels unchanged; nothing in this class assigns or
     * checks it.
     */
    private int id;
    private double originLat;
    private double originLng;
    private String originAddress;
    private double destLat;
    private double destLng;
    private String destAddress;
    /**
     * Date, duration, distance and color are plain text with no parsing or validation here, and
     * any of them may be null.
     */
    private String travelledDate;
    private String routeDuration;
    private String routeDistance;
    private String routeColor;

    public String getDestAddress() {
        return destAddress;
    }

    public double getDestLat() {
        return destLat;
    }

    public double getDestLng() {
        return destLng;
    }

    public int getId() {
        return id;
    }

    public String getOriginAddress() {
        return originAddress;
    }

    public double getOriginLat() {
        return originLat;
    }

    public double getOriginLng() {
        return originLng;
    }

    public String getRouteColor() {
        return routeColor;
    }

    public String getRouteDistance() {
        return routeDistance;
    }

    public String getRouteDuration() {
        return routeDuration;
    }

    public String getTravelledDate() {
        return travelledDate;
    }

    public void setDestAddress(String destAddress) {
        this.destAddress = destAddress;
    }

    public void setDestLat(double destLat) {
        this.destLat = destLat;
    }

    public void setDestLng(double destLng) {
        this.destLng = destLng;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOriginAddress(String originAddress) {
        this.originAddress = originAddress;
    }

    public void setOriginLat(double originLat) {
        this.originLat = originLat;
    }

    public void setOriginLng(double originLng) {
        this.originLng = originLng;
    }

    public void setRouteColor(String routeColor) {
        this.routeColor = routeColor;
    }

    public void setRouteDistance(String routeDistance) {
        this.routeDistance = routeDistance;
    }

    public void setRouteDuration(String routeDuration) {
        this.routeDuration = routeDuration;
    }

    public void setTravelledDate(String travelledDate) {
        this.travelledDate = travelledDate;
    }

    public DirectionRecord() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must match the read order in the Parcel constructor exactly, since a
        // Parcel records values by position only.
        dest.writeInt(this.id);
        dest.writeDouble(this.originLat);
        dest.writeDouble(this.originLng);
        dest.writeString(this.originAddress);
        dest.writeDouble(this.destLat);
        dest.writeDouble(this.destLng);
        dest.writeString(this.destAddress);
        dest.writeString(this.travelledDate);
        dest.writeString(this.routeDuration);
        dest.writeString(this.routeDistance);
        dest.writeString(this.routeColor);
    }

    /**
     * Reads back the values writeToParcel wrote, in the same order; reading a parcel written by
     * another layout gives wrong values or fails.
     */
    protected DirectionRecord(Parcel in) {
        this.id = in.readInt();
        this.originLat = in.readDouble();
        this.originLng = in.readDouble();
        this.originAddress = in.readString();
        this.destLat = in.readDouble();
        this.destLng = in.readDouble();
        this.destAddress = in.readString();
        this.travelledDate = in.readString();
        this.routeDuration = in.readString();
        this.routeDistance = in.readString();
        this.routeColor = in.readString();
    }

    /**
     * Static CREATOR required by Android to unparcel DirectionRecord objects; newArray only
     * allocates an empty array of the given size.
     */
    public static final Parcelable.Creator<DirectionRecord> CREATOR = new Parcelable.Creator<DirectionRecord>() {
        public DirectionRecord createFromParcel(Parcel source) {
            return new DirectionRecord(source);
        }

        public DirectionRecord[] newArray(int size) {
            return new DirectionRecord[size];
        }
    };
}
