/*
 * Lets Android rebuild FNPRestartItem objects from a Parcel through that class's Parcel
 * constructor, and allocates restart item arrays of the requested size.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import de.seltevik.fournetplayersapp.model.FNPRestartItem;

public final class RestartItemCreator implements Parcelable.Creator<FNPRestartItem> {

    @Override
    public final FNPRestartItem createFromParcel(Parcel source) {
        return new FNPRestartItem(source);
    }

    @Override
    public final FNPRestartItem[] newArray(int size) {
        return new FNPRestartItem[size];
    }
}
