/*
 * Lets Android rebuild FNPGameserverRights objects from a Parcel through that class's Parcel
 * constructor, and allocates FNPGameserverRights arrays of the requested size.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import de.seltevik.fournetplayersapp.model.server.FNPGameserverRights;

public final class GameserverRightsCreator implements Parcelable.Creator<FNPGameserverRights> {
    @Override
    public final FNPGameserverRights createFromParcel(Parcel source) {
        return new FNPGameserverRights(source);
    }

    @Override
    public final FNPGameserverRights[] newArray(int size) {
        return new FNPGameserverRights[size];
    }
}
