/*
 * A setting that names a map, with the base fields plus a name, read from JSON or a Parcel. Two
 * instances are equal only when both name and settingId match. hashCode uses just the name, so
 * equal objects always share a hash code. toString returns only the name, so anything that prints
 * an instance shows just that text.
 */
package de.seltevik.fournetplayersapp.model.settings;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import unnamed.MapSettingCreator;

public class FNPMapSetting extends FNPBasicSetting implements Parcelable {

    public static final Parcelable.Creator<FNPMapSetting> CREATOR = new MapSettingCreator();
    @Expose
    @SerializedName("name")
    public String name;

    public FNPMapSetting() {
    }

    /**
     * Sets only the name; the base fields keep their defaults of null and 0.
     */
    public FNPMapSetting(String name) {
        this.name = name;
    }

    public FNPMapSetting(Parcel parcel) {
        super(parcel);
        this.name = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeString(this.name);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FNPMapSetting)) return false;

        FNPMapSetting that = (FNPMapSetting) o;

        // Entries with the same name but different ids are not equal, though they share a hash
        // code.
        return name.equals(that.name) && this.settingId == that.settingId;
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public String toString() {
        return name;
    }
}
