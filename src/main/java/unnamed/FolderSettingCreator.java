/*
 * Lets Android rebuild FNPFolderSetting objects from a Parcel through that class's Parcel
 * constructor, and allocates folder arrays of the requested size.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import de.seltevik.fournetplayersapp.model.settings.FNPFolderSetting;

public final class FolderSettingCreator implements Parcelable.Creator<FNPFolderSetting>{
    public final FNPFolderSetting createFromParcel(Parcel in) {
        return new FNPFolderSetting(in);
    }

    public final FNPFolderSetting[] newArray(int size) {
        return new FNPFolderSetting[size];
    }
}
