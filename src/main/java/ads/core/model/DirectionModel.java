/*
 * Holds one route: a numeric id, origin and destination coordinates with address text, and the
 * travel date, duration, distance and color as strings. DirectionDaoImpl builds one per database
 * row with the no-arg constructor and setters, and reads the getters to bind its insert. The type
 * also moves between Android components as a Parcelable, written and read in one fixed field
 * order.
 */
package ads.core.model;

import android.os.Parcel;
import android.os.Parcelable;

public class DirectionModel implements Parcelable {

    /**
     * Key of the row in the DirectionModel table; 0 is the unset value, which the DAO's insert
     * sends as NULL.
     */
    private int id;
    private double originLat;
    private double originLng;
    private String originAddress;
    private double destLat;
    private double destLng;
    private String destAddress;
    /**
     * Date, duration, distance and color are all kept as plain text with no parsing or format
     * check here, and any of them may be null.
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

    /**
     * Needed by DirectionDaoImpl, which creates an empty instance and fills it field by field from
     * a cursor row.
     */
    public DirectionModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes int, two doubles, String, two doubles, then five Strings; the Parcel constructor
        // reads in this same order, so a field added on one side must go at the same position on
        // the other.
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
     * Rebuilds an instance from a parcel laid out by writeToParcel, reading every field back by
     * position.
     */
    protected DirectionModel(Parcel in) {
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
     * Static CREATOR that Android looks up to unparcel DirectionModel objects; newArray only
     * allocates an empty array of the given size.
     */
    public static final Parcelable.Creator<DirectionModel> CREATOR = new Parcelable.Creator<DirectionModel>() {
        public DirectionModel createFromParcel(Parcel source) {
            return new DirectionModel(source);
        }

        public DirectionModel[] newArray(int size) {
            return new DirectionModel[size];
        }
    };
}
