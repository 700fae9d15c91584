/*
 * Lets Android rebuild FNPMapSetting objects from a Parcel through that class's Parcel
 * constructor, and allocates map setting arrays of the requested size.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import de.seltevik.fournetplayersapp.model.settings.FNPMapSetting;

public final class MapSettingCreator implements Parcelable.Creator<FNPMapSetting> {
    @Override
    public final FNPMapSetting createFromParcel(Parcel source) {
        return new FNPMapSetting(source);
    }

    @Override
    public final FNPMapSetting[] newArray(int size) {
        return new FNPMapSetting[size];
    }
}
