/*
 * Parcelable setting that carries one string after the fields handled by FNPBasicSetting. The
 * constructor and writeToParcel must keep the same field order, and CREATOR rebuilds instances
 * through TextAreaSettingCreator.
 */
package de.seltevik.fournetplayersapp.model.settings;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import unnamed.TextAreaSettingCreator;

/**
 * Adds value, multi-line text, as a string after the base fields.
 */
public class FNPTextAreaSetting extends FNPBasicSetting {

    public static final Parcelable.Creator<FNPTextAreaSetting> CREATOR = new TextAreaSettingCreator();
    @Expose
    @SerializedName("value")
    public String value;

    public FNPTextAreaSetting(Parcel parcel) {
        super(parcel);
        // Reads after super(parcel) because writeToParcel writes value after the base fields; any
        // other order would misread the parcel.
        value = parcel.readString();
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeString(value);
    }
}
