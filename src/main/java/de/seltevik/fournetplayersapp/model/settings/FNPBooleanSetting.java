/*
 * An on/off setting: the state plus the strings used as values and labels for the off and on
 * states, read from JSON or a Parcel. After the base fields, the Parcel holds the state as an int,
 * then offValue, offLabel, onValue and onLabel. The constructor reads them back in that same
 * order.
 */
package de.seltevik.fournetplayersapp.model.settings;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import unnamed.BooleanSettingCreator;

public class FNPBooleanSetting extends FNPBasicSetting implements Parcelable {

    public static final Parcelable.Creator<FNPBooleanSetting> CREATOR = new BooleanSettingCreator();
    @Expose
    @SerializedName("value")
    public Boolean value;
    @Expose
    @SerializedName("offvalue")
    public String offValue;
    @Expose
    @SerializedName("onvalue")
    public String onValue;
    @Expose
    @SerializedName("offlabel")
    public String offLabel;
    @Expose
    @SerializedName("onlabel")
    public String onLabel;

    public FNPBooleanSetting() {
    }

    public FNPBooleanSetting(Parcel parcel) {
        super(parcel);
        // 1 gives true and anything else gives false, so value is never null after reading from a
        // Parcel.
        value = (parcel.readInt() == 1);
        offValue = parcel.readString();
        // The Parcel order puts each state's value before its label, which differs from the field
        // order; only agreement with writeToParcel matters.
        offLabel = parcel.readString();
        onValue = parcel.readString();
        onLabel = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeInt(value ? 1 : 0);
        parcel.writeString(offValue);
        parcel.writeString(offLabel);
        parcel.writeString(onValue);
        parcel.writeString(onLabel);
    }

    @Override
    public String toString() {
        // Only this class's own fields are printed; the base fields are omitted.
        final StringBuilder sb = new StringBuilder("FNPBooleanSetting{");
        sb.append(value);
        sb.append(", ").append(offValue);
        sb.append(", ").append(onValue);
        sb.append(", ").append(offLabel);
        sb.append(", ").append(onLabel);
        sb.append('}');
        return sb.toString();
    }

}
