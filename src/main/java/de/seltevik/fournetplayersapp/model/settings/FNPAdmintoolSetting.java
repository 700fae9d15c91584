/*
 * Extends the basic setting with an active flag, a list of folder settings and two int arrays,
 * read from JSON or from a Parcel. super(parcel) and super.writeToParcel handle the base fields
 * first. This class's own fields then follow in the same order on both sides.
 */
package de.seltevik.fournetplayersapp.model.settings;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import unnamed.AdmintoolSettingCreator;

public class FNPAdmintoolSetting extends FNPBasicSetting implements Parcelable {

    public static final Parcelable.Creator<FNPAdmintoolSetting> CREATOR = new AdmintoolSettingCreator();
    @Expose
    @SerializedName("active")
    public Boolean active = true;
    @Expose
    @SerializedName("config")
    public List<FNPFolderSetting> config;
    @Expose
    @SerializedName("enemies")
    public int[] enemies;
    @Expose
    @SerializedName("companions")
    public int[] companions;

    public FNPAdmintoolSetting(Parcel parcel) {
        super(parcel);
        // active is written as 1 or 0, so any value other than 1 reads back as false.
        active = parcel.readInt() == 1;
        config = new ArrayList<>();
        parcel.readList(this.config, FNPFolderSetting.class.getClassLoader());
        // createIntArray returns a new array whose length comes from the count that writeIntArray
        // stored.
        enemies = parcel.createIntArray();
        companions = parcel.createIntArray();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel parcel, final int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeInt(active ? 1 : 0);
        parcel.writeList(this.config);
        parcel.writeIntArray(this.enemies);
        parcel.writeIntArray(this.companions);
    }
}
