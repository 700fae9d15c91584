/*
 * Lets Android rebuild FNPMusicBot objects from a Parcel through that class's Parcel constructor,
 * and allocates music bot arrays of the requested size.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import de.seltevik.fournetplayersapp.model.server.FNPMusicBot;

public final class MusicBotCreator implements Parcelable.Creator<FNPMusicBot> {
    @Override
    public final FNPMusicBot createFromParcel(Parcel source) {
        return new FNPMusicBot(source);
    }

    @Override
    public final FNPMusicBot[] newArray(int size) {
        return new FNPMusicBot[size];
    }
}
