/*
 * The integer counterpart of the float setting: a value with min and max bounds, which default to
 * the full int range. It inherits Parcelable from FNPBasicSetting. Its own CREATOR hides the
 * parent's, so a Parcel rebuilds this subclass. After the base fields, the Parcel holds value, max
 * and min.
 */
package de.seltevik.fournetplayersapp.model.settings;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import unnamed.IntegerSettingCreator;

public class FNPIntegerSetting extends FNPBasicSetting {

    public static final Parcelable.Creator<FNPIntegerSetting> CREATOR = new IntegerSettingCreator();
    @Expose
    @SerializedName("value")
    public int value = 0;
    @Expose
    @SerializedName("max")
    public int max = Integer.MAX_VALUE;
    /**
     * Integer.MIN_VALUE is the most negative int, so with no bounds from JSON any int value lies
     * within min and max.
     */
    @Expose
    @SerializedName("min")
    public int min = Integer.MIN_VALUE;

    public FNPIntegerSetting(Parcel parcel) {
        super(parcel);
        value = parcel.readInt();
        max = parcel.readInt();
        min = parcel.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeInt(value);
        parcel.writeInt(max);
        parcel.writeInt(min);
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("FNPIntegerSetting{");
        // Prints max, then value, then min.
        sb.append(max);
        sb.append(" , ").append(value);
        sb.append(" , ").append(min);
        sb.append('}');
        return sb.toString();
    }
}
