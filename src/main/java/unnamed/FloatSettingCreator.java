/*
 * Lets Android rebuild FNPFloatSetting objects from a Parcel through that class's Parcel
 * constructor, and allocates FNPFloatSetting arrays of the requested size.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import de.seltevik.fournetplayersapp.model.settings.FNPFloatSetting;

public final class FloatSettingCreator implements Parcelable.Creator<FNPFloatSetting> {
    @Override
    public final FNPFloatSetting createFromParcel(Parcel in) {
        return new FNPFloatSetting(in);
    }

    @Override
    public final FNPFloatSetting[] newArray(int size) {
        return new FNPFloatSetting[size];
    }
}
