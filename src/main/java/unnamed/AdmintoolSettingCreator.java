/*
 * Rebuilds FNPAdmintoolSetting objects from a Parcel by passing the parcel to that class's Parcel
 * constructor, and allocates FNPAdmintoolSetting arrays of the requested size for Android's
 * Parcelable machinery.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import de.seltevik.fournetplayersapp.model.settings.FNPAdmintoolSetting;

public final class AdmintoolSettingCreator implements Parcelable.Creator<FNPAdmintoolSetting>{
    @Override
    public final FNPAdmintoolSetting createFromParcel(Parcel in) {
        return new FNPAdmintoolSetting(in);
    }

    @Override
    public final FNPAdmintoolSetting[] newArray(int size) {
        return new FNPAdmintoolSetting[size];
    }
}
