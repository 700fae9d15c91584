/*
 * One option of a choice setting: a key string and a value string, used as list items by the
 * single-choice and multi-choice settings. It does not extend FNPBasicSetting, so its Parcel holds
 * only key followed by value.
 */
package de.seltevik.fournetplayersapp.model.settings;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import unnamed.SingleChoiceKeyValueSettingCreator;

public class FNPSingleChoiceKeyValueSetting implements Parcelable {

    public static final Parcelable.Creator<FNPSingleChoiceKeyValueSetting> CREATOR = new SingleChoiceKeyValueSettingCreator();
    @Expose
    @SerializedName("key")
    public String key;
    @Expose
    @SerializedName("value")
    public String value;

    /**
     * Reads key and then value, the order writeToParcel writes them.
     */
    public FNPSingleChoiceKeyValueSetting(Parcel parcel) {
        key = parcel.readString();
        value = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(key);
        parcel.writeString(value);
    }
}
