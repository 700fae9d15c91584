/*
 * Lets Android rebuild FNPIntegerSetting objects from a Parcel through that class's Parcel
 * constructor, and allocates FNPIntegerSetting arrays of the requested size.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import de.seltevik.fournetplayersapp.model.settings.FNPIntegerSetting;

public final class IntegerSettingCreator implements Parcelable.Creator<FNPIntegerSetting> {

    @Override
    public final FNPIntegerSetting createFromParcel(Parcel in) {
        return new FNPIntegerSetting(in);
    }

    @Override

    public final FNPIntegerSetting[] newArray(int size) {
        return new FNPIntegerSetting[size];
    }

}
