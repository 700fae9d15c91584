/*
 * Lets Android rebuild FNPConfiguration objects from a Parcel through that class's Parcel
 * constructor, and allocates configuration arrays of the requested size.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import de.seltevik.fournetplayersapp.model.FNPConfiguration;

public final class ConfigurationCreator implements Parcelable.Creator<FNPConfiguration> {

    @Override public final FNPConfiguration createFromParcel(Parcel source) {
        return new FNPConfiguration(source);
    }

    @Override public final FNPConfiguration[] newArray(int size) {
        return new FNPConfiguration[size];
    }
}
