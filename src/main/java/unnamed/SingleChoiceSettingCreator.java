/*
 * Lets Android rebuild FNPSingleChoiceSetting objects from a Parcel through that class's Parcel
 * constructor, and allocates FNPSingleChoiceSetting arrays of the requested size.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import de.seltevik.fournetplayersapp.model.settings.FNPSingleChoiceSetting;

public final class SingleChoiceSettingCreator implements Parcelable.Creator<FNPSingleChoiceSetting> {
    @Override
    public final FNPSingleChoiceSetting createFromParcel(Parcel in) {
        return new FNPSingleChoiceSetting(in);
    }

    @Override
    public final FNPSingleChoiceSetting[] newArray(int size) {
        return new FNPSingleChoiceSetting[size];
    }
}
