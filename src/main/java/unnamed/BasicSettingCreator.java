/*
 * Lets Android rebuild FNPBasicSetting objects from a Parcel through that class's Parcel
 * constructor, and allocates FNPBasicSetting arrays of the requested size.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import de.seltevik.fournetplayersapp.model.settings.FNPBasicSetting;

public final class BasicSettingCreator implements Parcelable.Creator<FNPBasicSetting> {

    @Override
    public final FNPBasicSetting createFromParcel(Parcel in) {
        return new FNPBasicSetting(in);
    }

    @Override
    public final FNPBasicSetting[] newArray(int size) {
        return new FNPBasicSetting[size];
    }
}
