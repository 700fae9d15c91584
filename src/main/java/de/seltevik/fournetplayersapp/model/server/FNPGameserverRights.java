/*
 * One right as a name and a granted flag, read by Gson from the name and granted keys and passed
 * through a Parcel as a string and an int. The loadRights methods of FNPConfiguration and
 * FNPGameserver decode these entries into flags.
 */
package de.seltevik.fournetplayersapp.model.server;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import unnamed.GameserverRightsCreator;

/**
 * A single right entry
 */
public class FNPGameserverRights implements Parcelable {

  @SerializedName(value = "name")
  @Expose
  public String rightName = "";
  @SerializedName(value = "granted")
  @Expose
  public Boolean granted = false;

  /**
   * An int of 1 restores granted as true; any other value gives false.
   */
  public FNPGameserverRights(Parcel in) {
    this.rightName = in.readString();
    this.granted = in.readInt() == 1;
  }

  @Override
  public String toString() {
    final StringBuilder sb = new StringBuilder("FNPGameserverRights{");
    sb.append(rightName).append('\'');
    sb.append(", ").append(granted);
    sb.append('}');
    return sb.toString();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(rightName);
    dest.writeInt(granted ? 1 : 0);
  }

  public static final Creator<FNPGameserverRights> CREATOR = new GameserverRightsCreator();
}
