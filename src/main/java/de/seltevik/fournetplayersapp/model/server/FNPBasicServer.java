/*
 * A base type holding a server's numeric id and IP address from JSON, made Parcelable with the id
 * written before the address.
 */
package de.seltevik.fournetplayersapp.model.server;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import unnamed.BasicServerCreator;

/**
 * A basic server with id and IP address
 */
public class FNPBasicServer implements Parcelable {

  @SerializedName(value = "id")
  @Expose
  public int serverId;
  @SerializedName(value = "ip")
  @Expose
  public String ipAddress;

  @Override
  public String toString() {
    final StringBuilder sb = new StringBuilder("FNPBasicServer{");
    sb.append(serverId);
    sb.append(", ").append(ipAddress);
    sb.append('}');
    return sb.toString();
  }

  public FNPBasicServer() {
    //Empty
  }

  /**
   * FNPGameserver and FNPMusicBot read and write serverId themselves instead of calling this
   * constructor or super.writeToParcel. This layout therefore applies only to plain FNPBasicServer
   * instances.
   */
  public FNPBasicServer(Parcel in) {
    this.serverId = in.readInt();
    this.ipAddress = in.readString();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(serverId);
    dest.writeString(ipAddress);
  }

  public static final Creator<FNPBasicServer> CREATOR = new BasicServerCreator();
}
