package ads.core.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable webcam record. Coordinates are kept as strings, so any numeric parsing, and its
 * failure on empty or malformed text, happens outside this class.
 */
public class Webcam implements Parcelable {
    /**
     * Required by the Parcelable contract; Android looks it up by name when unparcelling.
     */
    public static final Parcelable.Creator<Webcam> CREATOR = new Parcelable.Creator<Webcam>() {

        @Override
        public Webcam createFromParcel(Parcel source) {
            return new Webcam(source);
        }

        @Override
        public Webcam[] newArray(int size) {
            return new Webcam[size];
        }
    };
    /**
     * Fields are public and also have getters and setters; both routes read and write the same
     * values.
     */
    public String cameraId;
    public String cameraName;
    public String cameraCountry;
    public String cameraCity;
    public String cameraLatitude;
    public String cameraLongitude;
    public String cameraLink;
    public String cameraCountryCode;
    public String cameraContinent;

    /**
     * All the Attributes Constructor
     *
     * @param cameraId          Camera Id
     * @param cameraName        Camera Name
     * @param cameraCountry     Camera Country Region
     * @param cameraCity        Camera City
     * @param cameraLatitude    Camera Latitude
     * @param cameraLongitude   Camera Longitude
     * @param cameraLink        Camera Cam URL
     * @param cameraCountryCode Country Code
     * @param cameraContinent   Camera Continent
     */
    public Webcam(String cameraId, String cameraName, String cameraCountry, String cameraCity, String cameraLatitude, String cameraLongitude, String cameraLink, String cameraCountryCode, String cameraContinent) {
        this.cameraId = cameraId;
        this.cameraName = cameraName;
        this.cameraCountry = cameraCountry;
        this.cameraCity = cameraCity;
        this.cameraLatitude = cameraLatitude;
        this.cameraLongitude = cameraLongitude;
        this.cameraLink = cameraLink;
        this.cameraCountryCode = cameraCountryCode;
        this.cameraContinent = cameraContinent;
    }

    /**
     * Empty Constructor
     */
    public Webcam() {

    }

    /**
     * Reads the nine strings in the same order writeToParcel writes them. Since every field is a
     * String, a misordered read still succeeds and only shifts values into the wrong fields, e.g.
     * the city ends up in the country.
     */
    protected Webcam(Parcel in) {
        this.cameraId = in.readString();
        this.cameraName = in.readString();
        this.cameraCountry = in.readString();
        this.cameraCity = in.readString();
        this.cameraLatitude = in.readString();
        this.cameraLongitude = in.readString();
        this.cameraLink = in.readString();
        this.cameraCountryCode = in.readString();
        this.cameraContinent = in.readString();
    }

    /**
     * Gets Camera City
     *
     * @return Camera City
     */
    public String getCameraCity() {
        return cameraCity;
    }

    /**
     * Gets Camera Continent
     *
     * @return Camera Continent
     */
    public String getCameraContinent() {
        return cameraContinent;
    }

    /**
     * Gets Camera Country
     *
     * @return Camera Country
     */
    public String getCameraCountry() {
        return cameraCountry;
    }

    /**
     * Gets Camera Country Code
     *
     * @return Camera Country Code
     */
    public String getCameraCountryCode() {
        return cameraCountryCode;
    }

    /**
     * Gets Camera ID
     *
     * @return Camera ID
     */
    public String getCameraId() {
        return cameraId;
    }

    /**
     * Gets Camera Latitude
     *
     * @return Camera Latitude
     */
    public String getCameraLatitude() {
        return cameraLatitude;
    }

    /**
     * Gets Camera Link
     *
     * @return Camera Link
     */
    public String getCameraLink() {
        return cameraLink;
    }

    /**
     * Gets Camera Longitude
     *
     * @return Camera Longitude
     */
    public String getCameraLongitude() {
        return cameraLongitude;
    }

    /**
     * Gets Camera Name
     *
     * @return Camera Name
     */
    public String getCameraName() {
        return cameraName;
    }

    /**
     * Sets Camera City
     *
     * @param cameraCity Camera City
     */
    public void setCameraCity(String cameraCity) {
        this.cameraCity = cameraCity;
    }

    /**
     * Sets Camera Continent
     *
     * @param cameraContinent Camera Continent
     */
    public void setCameraContinent(String cameraContinent) {
        this.cameraContinent = cameraContinent;
    }

    /**
     * Sets Camera Country
     *
     * @param cameraCountry Camera Country
     */
    public void setCameraCountry(String cameraCountry) {
        this.cameraCountry = cameraCountry;
    }

    /**
     * Sets Camera Country Code
     *
     * @param cameraCountryCode Camera Country Code
     */
    public void setCameraCountryCode(String cameraCountryCode) {
        this.cameraCountryCode = cameraCountryCode;
    }

    /**
     * Sets Camera ID
     *
     * @param cameraId Camera ID
     */
    public void setCameraId(String cameraId) {
        this.cameraId = cameraId;
    }

    /**
     * Sets Camera Latitude
     *
     * @param cameraLatitude Camera Latitude
     */
    public void setCameraLatitude(String cameraLatitude) {
        this.cameraLatitude = cameraLatitude;
    }

    /**
     * Sets Camera Link
     *
     * @param cameraLink Camera Link
     */
    public void setCameraLink(String cameraLink) {
        this.cameraLink = cameraLink;
    }

    /**
     * Sets Camera Longitude
     *
     * @param cameraLongitude Camera Longitude
     */
    public void setCameraLongitude(String cameraLongitude) {
        this.cameraLongitude = cameraLongitude;
    }

    /**
     * Sets Camera Name
     *
     * @param cameraName Camera Name
     */
    public void setCameraName(String cameraName) {
        this.cameraName = cameraName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel format: id, name, country, city, latitude, longitude, link,
        // country code, continent. A new field must be written and read at the same position in
        // both methods. Null fields are allowed, because writeString records null and readString
        // returns it.
        dest.writeString(this.cameraId);
        dest.writeString(this.cameraName);
        dest.writeString(this.cameraCountry);
        dest.writeString(this.cameraCity);
        dest.writeString(this.cameraLatitude);
        dest.writeString(this.cameraLongitude);
        dest.writeString(this.cameraLink);
        dest.writeString(this.cameraCountryCode);
        dest.writeString(this.cameraContinent);
    }
}
