/*
 * Lets Android rebuild FNPBasicServer objects from a Parcel through that class's Parcel
 * constructor, and allocates server arrays of the requested size.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import de.seltevik.fournetplayersapp.model.server.FNPBasicServer;

public final class BasicServerCreator implements Parcelable.Creator<FNPBasicServer> {

    @Override public final FNPBasicServer createFromParcel(Parcel source) {
        return new FNPBasicServer(source);
    }

    @Override public final FNPBasicServer[] newArray(int size) {
        return new FNPBasicServer[size];
    }
}
