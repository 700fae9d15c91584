/*
 * Lets Android rebuild FNPTextSetting objects from a Parcel through that class's Parcel
 * constructor, and allocates FNPTextSetting arrays of the requested size.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import de.seltevik.fournetplayersapp.model.settings.FNPTextSetting;

public final class TextSettingCreator implements Parcelable.Creator<FNPTextSetting> {

    @Override
    public final FNPTextSetting createFromParcel(Parcel in) {
        return new FNPTextSetting(in);
    }

    @Override
    public final FNPTextSetting[] newArray(int size) {
        return new FNPTextSetting[size];
    }
}
