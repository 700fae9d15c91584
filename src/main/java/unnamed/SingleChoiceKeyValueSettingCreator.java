/*
 * Lets Android rebuild FNPSingleChoiceKeyValueSetting objects from a Parcel through that class's
 * Parcel constructor, and allocates arrays of that setting type with the requested size.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import de.seltevik.fournetplayersapp.model.settings.FNPSingleChoiceKeyValueSetting;

public final class SingleChoiceKeyValueSettingCreator implements Parcelable.Creator<FNPSingleChoiceKeyValueSetting> {
    @Override
    public final FNPSingleChoiceKeyValueSetting createFromParcel(Parcel in) {
        return new FNPSingleChoiceKeyValueSetting(in);
    }

    @Override
    public final FNPSingleChoiceKeyValueSetting[] newArray(int size) {
        return new FNPSingleChoiceKeyValueSetting[size];
    }
}
