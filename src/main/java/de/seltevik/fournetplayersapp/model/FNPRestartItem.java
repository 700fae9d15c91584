/*
 * Carries one automatic restart entry, a time and a count kept as strings, as Gson reads them from
 * the restarttime and restartcount keys. It passes the entry between components as a Parcelable.
 */
package de.seltevik.fournetplayersapp.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import unnamed.RestartItemCreator;

/**
 * An automatic restart time
 */
public class FNPRestartItem implements Parcelable {

  @SerializedName(value = "restarttime")
  @Expose
  public String restartTime;
  @SerializedName(value = "restartcount")
  @Expose
  public String restartCount;

  /**
   * Reads the two strings in the order writeToParcel writes them: time first, then count.
   */
  public FNPRestartItem(Parcel in) {
    this.restartTime = in.readString();
    this.restartCount = in.readString();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(restartTime);
    dest.writeString(restartCount);
  }

  public static final Creator<FNPRestartItem> CREATOR = new RestartItemCreator();
}
