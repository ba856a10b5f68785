/*
 * Holds an int image value, a text string and a background string for one button, and passes them
 * between Android components as a Parcelable. writeToParcel and the protected Parcel constructor
 * use the same int, String, String order, and CREATOR rebuilds instances from that layout.
 */
package ads.core.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SimpleButton implements Parcelable {
    private int btnImage;
    private String btnText;
    private String btnBackground;

    public SimpleButton(int btnImage, String btnText, String btnBackground) {
        this.btnImage = btnImage;
        this.btnText = btnText;
        this.btnBackground = btnBackground;
    }

    public String getBtnBackground() {
        return btnBackground;
    }

    public int getBtnImage() {
        return btnImage;
    }

    public String getBtnText() {
        return btnText;
    }

    public void setBtnBackground(String btnBackground) {
        this.btnBackground = btnBackground;
    }

    public void setBtnImage(int btnImage) {
        this.btnImage = btnImage;
    }

    public void setBtnText(String btnText) {
        this.btnText = btnText;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the reads in the Parcel constructor, because a Parcel returns
        // values by position, not by field name.
        dest.writeInt(this.btnImage);
        dest.writeString(this.btnText);
        dest.writeString(this.btnBackground);
    }

    protected SimpleButton(Parcel in) {
        this.btnImage = in.readInt();
        this.btnText = in.readString();
        this.btnBackground = in.readString();
    }

    /**
     * Static CREATOR that Android requires to unparcel SimpleButton; newArray returns an array of
     * nulls of the given size.
     */
    public static final Creator<SimpleButton> CREATOR = new Creator<SimpleButton>() {
        public SimpleButton createFromParcel(Parcel source) {
            return new SimpleButton(source);
        }

        public SimpleButton[] newArray(int size) {
            return new SimpleButton[size];
        }
    };
}
