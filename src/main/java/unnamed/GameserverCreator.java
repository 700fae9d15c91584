/*
 * Lets Android rebuild FNPGameserver objects from a Parcel through that class's Parcel
 * constructor, and allocates FNPGameserver arrays of the requested size.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import de.seltevik.fournetplayersapp.model.server.FNPGameserver;

public final class GameserverCreator implements Parcelable.Creator<FNPGameserver> {
    @Override
    public final FNPGameserver createFromParcel(Parcel source) {
        return new FNPGameserver(source);
    }

    @Override
    public final FNPGameserver[] newArray(int size) {
        return new FNPGameserver[size];
    }
}
