/*
 * Holds six settings for one button, four int values and two strings, and carries them between
 * Android components as a Parcelable. The public constructor sets all six at once, while
 * writeToParcel and the protected Parcel constructor must write and read them in the same order.
 * Android calls CREATOR to rebuild an instance from a parcel.
 */
package ads.core.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ButtonConfig implements Parcelable {
    private int btnImage;
    private String btnText;
    private int btnMiniImage1;
    private int btnMiniImage2;
    private String btnBackground;
    private int btnAnim;

    public ButtonConfig(int btnImage, String btnText, int btnMiniImage1, int btnMiniImage2, String btnBackground, int btnAnim) {
        this.btnImage = btnImage;
        this.btnText = btnText;
        this.btnMiniImage1 = btnMiniImage1;
        this.btnMiniImage2 = btnMiniImage2;
        this.btnBackground = btnBackground;
        this.btnAnim = btnAnim;
    }

    public int getBtnAnim() {
        return btnAnim;
    }

    public String getBtnBackground() {
        return btnBackground;
    }

    public int getBtnImage() {
        return btnImage;
    }

    public int getBtnMiniImage1() {
        return btnMiniImage1;
    }

    public int getBtnMiniImage2() {
        return btnMiniImage2;
    }

    public String getBtnText() {
        return btnText;
    }

    public void setBtnAnim(int btnAnim) {
        this.btnAnim = btnAnim;
    }

    public void setBtnBackground(String btnBackground) {
        this.btnBackground = btnBackground;
    }

    public void setBtnImage(int btnImage) {
        this.btnImage = btnImage;
    }

    public void setBtnMiniImage1(int btnMiniImage1) {
        this.btnMiniImage1 = btnMiniImage1;
    }

    public void setBtnMiniImage2(int btnMiniImage2) {
        this.btnMiniImage2 = btnMiniImage2;
    }

    public void setBtnText(String btnText) {
        this.btnText = btnText;
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is int, String, int, int, String, int, which the Parcel constructor reads back in
        // exactly this sequence; a Parcel stores no field names, so swapping any two writes would
        // hand values to the wrong fields.
        dest.writeInt(this.btnImage);
        dest.writeString(this.btnText);
        dest.writeInt(this.btnMiniImage1);
        dest.writeInt(this.btnMiniImage2);
        dest.writeString(this.btnBackground);
        dest.writeInt(this.btnAnim);
    }

    /**
     * Rebuilds an instance only from a parcel laid out by writeToParcel; a parcel in any other
     * layout gives wrong values or fails to read.
     */
    protected ButtonConfig(Parcel in) {
        this.btnImage = in.readInt();
        this.btnText = in.readString();
        this.btnMiniImage1 = in.readInt();
        this.btnMiniImage2 = in.readInt();
        this.btnBackground = in.readString();
        this.btnAnim = in.readInt();
    }

    /**
     * Android looks up this static CREATOR field to unparcel ButtonConfig objects; newArray only
     * allocates an empty array of the requested size.
     */
    public static final Creator<ButtonConfig> CREATOR = new Creator<ButtonConfig>() {
        public ButtonConfig createFromParcel(Parcel source) {
            return new ButtonConfig(source);
        }

        public ButtonConfig[] newArray(int size) {
            return new ButtonConfig[size];
        }
    };
}
