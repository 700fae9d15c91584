/*
 * Lets Android rebuild FNPTeamspeak objects from a Parcel through that class's Parcel constructor,
 * and allocates FNPTeamspeak arrays of the requested size.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import de.seltevik.fournetplayersapp.model.server.FNPTeamspeak;

public final class TeamspeakCreator implements Parcelable.Creator<FNPTeamspeak> {
    @Override
    public final FNPTeamspeak createFromParcel(Parcel source) {
        return new FNPTeamspeak(source);
    }

    @Override
    public final FNPTeamspeak[] newArray(int size) {
        return new FNPTeamspeak[size];
    }
}
