/*
 * A numeric setting with a float value and bounds, read from JSON or a Parcel. If JSON does not
 * supply the bounds, they default to the widest finite float range. After the base fields, the
 * Parcel holds value, max and min in that order. This code does not check value against the
 * bounds.
 */
package de.seltevik.fournetplayersapp.model.settings;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import unnamed.FloatSettingCreator;

public class FNPFloatSetting extends FNPBasicSetting implements Parcelable {

    public static final Parcelable.Creator<FNPFloatSetting> CREATOR = new FloatSettingCreator();
    @Expose
    @SerializedName("value")
    public float value = 0.f;
    @Expose
    @SerializedName("max")
    public float max = Float.MAX_VALUE;
    /**
     * -Float.MAX_VALUE is the most negative finite float, unlike Float.MIN_VALUE, which is the
     * smallest positive one.
     */
    @Expose
    @SerializedName("min")
    public float min = -Float.MAX_VALUE;

    public FNPFloatSetting(Parcel parcel) {
        super(parcel);
        value = parcel.readFloat();
        max = parcel.readFloat();
        min = parcel.readFloat();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeFloat(value);
        parcel.writeFloat(max);
        parcel.writeFloat(min);
    }

    @Override
    public String toString() {
        // Prints max, then value, then min.
        final StringBuilder sb = new StringBuilder("FNPFloatSetting{");
        sb.append(max);
        sb.append(" , ").append(value);
        sb.append(" , ").append(min);
        sb.append('}');
        return sb.toString();
    }
}
