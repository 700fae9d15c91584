/*
 * Holds a group's numeric id and name, filled from JSON through the Gson annotations and passed
 * between Android components as a Parcelable; the Parcel constructor must read the fields in
 * exactly the order writeToParcel writes them, the int first and then the String.
 */
package de.seltevik.fournetplayersapp.model.ts;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import unnamed.TsGroupCreator;

public class FNPTsGroup implements Parcelable {


    @Expose
    @SerializedName("id")
    public int id;

    @Expose
    @SerializedName("name")
    public String name;


    public static final Parcelable.Creator<FNPTsGroup> CREATOR = new TsGroupCreator();

    public FNPTsGroup(){
    }

    @Override
    public String toString() {
        // With id 5 and name "Admins" this yields "FNPTsGroup:5 , Admins".
        final StringBuilder sb = new StringBuilder("FNPTsGroup:");
        sb.append(this.id);
        sb.append(" , ").append(this.name);
        return sb.toString();
    }

    public FNPTsGroup(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
    }
}
