/*
 * Lets Android rebuild FNPMultiChoiceSetting objects from a Parcel through that class's Parcel
 * constructor, and allocates FNPMultiChoiceSetting arrays of the requested size.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import de.seltevik.fournetplayersapp.model.settings.FNPMultiChoiceSetting;

public final class MultiChoiceSettingCreator implements Parcelable.Creator<FNPMultiChoiceSetting> {

    @Override
    public final FNPMultiChoiceSetting createFromParcel(Parcel in) {
        return new FNPMultiChoiceSetting(in);
    }

    @Override
    public final FNPMultiChoiceSetting[] newArray(int size) {
        return new FNPMultiChoiceSetting[size];
    }
}
