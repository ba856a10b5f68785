/*
 * Maps one venue of the search reply through Gson's @SerializedName keys, including its nested
 * location and categories each with an icon, and lets the whole tree cross screens as a
 * Parcelable. Each class writes its fields in one order in writeToParcel and reads them back in
 * the same order in its Parcel constructor, so the two must change together. Venue nests Location
 * and Category by writing them with their own writeToParcel, and Category does the same for Icon.
 * referralId is the only field with a setter.
 */
package app.venues;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One venue of a venue search reply, filled by Gson and passed between screens as a Parcelable.
 * Fields missing from the JSON stay null. The lists set referralId to a card colour after the
 * reply arrives.
 */
public class Venue implements Parcelable {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("location")
    @Expose
    private Location location;
    /**
     * Stays null when the reply has no categories key; an empty array gives an empty list instead.
     */
    @SerializedName("categories")
    @Expose
    private List<Category> categories = null;
    @SerializedName("referralId")
    @Expose
    private String referralId;

    public String getName() {
        return name;
    }

    public Location getLocation() {
        return location;
    }

    public List<Category> getCategories() {
        return categories;
    }

    public String getReferralId() {
        return referralId;
    }

    /**
     * Replaces whatever referralId the reply carried; the new value is also what writeToParcel
     * sends on.
     */
    public void setReferralId(String referralId) {
        this.referralId = referralId;
    }

    /**
     * Mirrors writeToParcel: name, location, categories, referralId.
     */
    protected Venue(Parcel in) {
        this.name = in.readString();
        // writeParcelable stores the class name before the fields, so this reads back a Location,
        // or null when location was null.
        this.location = in.readParcelable(Location.class.getClassLoader());
        // Pairs with writeTypedList, which stores no class names, so each element is rebuilt with
        // Category.CREATOR; a null list comes back as null.
        this.categories = in.createTypedArrayList(Category.CREATOR);
        this.referralId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeParcelable(this.location, flags);
        // Every element must be a Category, since only Category.CREATOR is used on the way back.
        dest.writeTypedList(this.categories);
        dest.writeString(this.referralId);
    }

    public static final Creator<Venue> CREATOR = new Creator<Venue>() {
        public Venue createFromParcel(Parcel source) {
            return new Venue(source);
        }

        public Venue[] newArray(int size) {
            return new Venue[size];
        }
    };

    /**
     * Where the venue is. distance is in metres from the searched point; the address fields may
     * be missing.
     */
    public static class Location implements Parcelable {

        @SerializedName("address")
        @Expose
        private String address;
        /**
         * Boxed so a missing key stays null rather than 0.0.
         */
        @SerializedName("lat")
        @Expose
        private Double lat;
        @SerializedName("lng")
        @Expose
        private Double lng;
        /**
         * Boxed for the same reason; an absent distance stays null, not 0.
         */
        @SerializedName("distance")
        @Expose
        private Integer distance;
        @SerializedName("city")
        @Expose
        private String city;
        @SerializedName("country")
        @Expose
        private String country;

        public String getAddress() {
            return address;
        }

        public Double getLat() {
            return lat;
        }

        public Double getLng() {
            return lng;
        }

        public Integer getDistance() {
            return distance;
        }

        public String getCity() {
            return city;
        }

        public String getCountry() {
            return country;
        }

        /**
         * Mirrors writeToParcel. The boxed numbers go through writeValue so null survives.
         */
        protected Location(Parcel in) {
            this.address = in.readString();
            // readValue returns the boxed Double written by writeValue, or null; the cast holds as
            // long as the write side stays writeValue with a Double.
            this.lat = (Double) in.readValue(Double.class.getClassLoader());
            this.lng = (Double) in.readValue(Double.class.getClassLoader());
            this.distance = (Integer) in.readValue(Integer.class.getClassLoader());
            this.city = in.readString();
            this.country = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Strings go through writeString, which takes null, so only the numbers need
            // writeValue.
            dest.writeString(this.address);
            dest.writeValue(this.lat);
            dest.writeValue(this.lng);
            dest.writeValue(this.distance);
            dest.writeString(this.city);
            dest.writeString(this.country);
        }

        public static final Creator<Location> CREATOR = new Creator<Location>() {
            public Location createFromParcel(Parcel source) {
                return new Location(source);
            }

            public Location[] newArray(int size) {
                return new Location[size];
            }
        };
    }

    /**
     * A venue category; the lists show the name and the icon of the first one.
     */
    public static class Category implements Parcelable {

        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("icon")
        @Expose
        private Icon icon;

        public String getName() {
            return name;
        }

        public Icon getIcon() {
            return icon;
        }

        protected Category(Parcel in) {
            this.name = in.readString();
            // Null when the category had no icon; Icon's own Parcel constructor reads prefix back.
            this.icon = in.readParcelable(Icon.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Name first, then icon, matching the Parcel constructor.
            dest.writeString(this.name);
            dest.writeParcelable(this.icon, flags);
        }

        public static final Creator<Category> CREATOR = new Creator<Category>() {
            public Category createFromParcel(Parcel source) {
                return new Category(source);
            }

            public Category[] newArray(int size) {
                return new Category[size];
            }
        };
    }

    /**
     * Icon URL prefix; the list appends a size and ".png" (e.g. "64.png").
     */
    public static class Icon implements Parcelable {

        @SerializedName("prefix")
        @Expose
        private String prefix;

        public String getPrefix() {
            return prefix;
        }

        protected Icon(Parcel in) {
            // Prefix is the only field, so Icon's parcel is one string.
            this.prefix = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.prefix);
        }

        public static final Creator<Icon> CREATOR = new Creator<Icon>() {
            public Icon createFromParcel(Parcel source) {
                return new Icon(source);
            }

            public Icon[] newArray(int size) {
                return new Icon[size];
            }
        };
    }
}
