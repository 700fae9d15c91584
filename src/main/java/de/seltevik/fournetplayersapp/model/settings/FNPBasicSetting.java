/*
 * Common base for every setting type: description, option name, caption, type string and numeric
 * id, filled from JSON or from a Parcel. Subclasses call super(parcel) and super.writeToParcel
 * before handling their own fields. These five values therefore always lead the Parcel, and their
 * order fixes the layout for every subclass. The copy constructor lets a subclass take over these
 * fields from an existing base instance.
 */
package de.seltevik.fournetplayersapp.model.settings;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import unnamed.BasicSettingCreator;

public class FNPBasicSetting implements Parcelable {

    /**
     * Simple class name, available as a log tag.
     */
    public static final String TAG = FNPBasicSetting.class.getSimpleName();
    public static final Parcelable.Creator<FNPBasicSetting> CREATOR = new BasicSettingCreator();
    @Expose
    @SerializedName("desc")
    public String description;
    @Expose
    @SerializedName("optionname")
    public String optionName;
    @Expose
    @SerializedName("caption")
    public String caption;
    @Expose
    @SerializedName("type")
    public String type;
    @Expose
    @SerializedName("id")
    public int settingId;

    public FNPBasicSetting() {
    }

    public FNPBasicSetting(Parcel parcel) {
        description = parcel.readString();
        optionName = parcel.readString();
        caption = parcel.readString();
        type = parcel.readString();
        settingId = parcel.readInt();
    }

    /**
     * Copies the five base fields by reference; a subclass built through this keeps its own fields
     * at their defaults.
     */
    public FNPBasicSetting(FNPBasicSetting other) {
        this.caption = other.caption;
        this.type = other.type;
        this.settingId = other.settingId;
        this.description = other.description;
        this.optionName = other.optionName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.description);
        parcel.writeString(this.optionName);
        parcel.writeString(caption);
        parcel.writeString(type);
        parcel.writeInt(settingId);
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("FNPBasicSetting{");
        sb.append(settingId);
        sb.append(", ").append(type);
        // The caption is printed under the label mSettingsTitle.
        sb.append(", mSettingsTitle='").append(caption);
        sb.append(", ").append(description);
        sb.append(", ").append(optionName);
        sb.append('}');
        return sb.toString();
    }
}
