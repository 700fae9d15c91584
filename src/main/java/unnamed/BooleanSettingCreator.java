/*
 * Lets Android rebuild FNPBooleanSetting objects from a Parcel through that class's Parcel
 * constructor, and allocates FNPBooleanSetting arrays of the requested size.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import de.seltevik.fournetplayersapp.model.settings.FNPBooleanSetting;

public final class BooleanSettingCreator implements Parcelable.Creator<FNPBooleanSetting> {
    @Override
    public final FNPBooleanSetting createFromParcel(Parcel in) {
        return new FNPBooleanSetting(in);
    }

    @Override
    public final FNPBooleanSetting[] newArray(int size) {
        return new FNPBooleanSetting[size];
    }
}
