/*
 * Lets Android rebuild FNPTextAreaSetting objects from a Parcel through that class's Parcel
 * constructor, and allocates text area arrays of the requested size.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import de.seltevik.fournetplayersapp.model.settings.FNPTextAreaSetting;

public final class TextAreaSettingCreator implements Parcelable.Creator<FNPTextAreaSetting> {

    public final FNPTextAreaSetting createFromParcel(Parcel in) {
        return new FNPTextAreaSetting(in);
    }

    public final FNPTextAreaSetting[] newArray(int size) {
        return new FNPTextAreaSetting[size];
    }
}
