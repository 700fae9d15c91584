/*
 * Lets Android rebuild FNPTsGroup objects from a Parcel through that class's Parcel constructor,
 * and allocates group arrays of the requested size.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import de.seltevik.fournetplayersapp.model.ts.FNPTsGroup;

public final class TsGroupCreator implements Parcelable.Creator<FNPTsGroup> {

    @Override
    public final FNPTsGroup createFromParcel(Parcel source) {
        return new FNPTsGroup(source);
    }

    @Override
    public final FNPTsGroup[] newArray(int size) {
        return new FNPTsGroup[size];
    }
}
