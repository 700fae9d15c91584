/*
 * Describes one game server: the basic id and address, FTP access data, its list of configurations
 * and the user's rights on it. Gson fills these from JSON, and the object moves between components
 * as a Parcelable. Local values for the upload, log and demo addresses and ports carry defaults.
 * The Parcel layout writes the inherited id and address first, then the game server fields, in one
 * fixed order that the Parcel constructor mirrors. Rights decoding works as in FNPConfiguration,
 * where loadRights builds the flags once and each getter triggers it.
 */
package de.seltevik.fournetplayersapp.model.server;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import de.seltevik.fournetplayersapp.model.FNPConfiguration;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import unnamed.GameserverCreator;

/**
 * A game server
 */
public class FNPGameserver extends FNPBasicServer implements Parcelable {

  //Helper
  public static final String TAG = FNPGameserver.class.getSimpleName();

  @SerializedName(value = "restarttime")
  @Expose
  public String restartTime;
  @SerializedName(value = "alias")
  @Expose
  public String alias;
  @SerializedName(value = "ftpuser")
  @Expose
  public String ftpUser;
  @SerializedName(value = "ftppass")
  @Expose
  public String ftpPass;
  @SerializedName(value = "ftpcompressed")
  @Expose
  public Boolean ftpCompressed;
  @SerializedName(value = "ftploguser")
  @Expose
  public String ftpLogUser;
  @SerializedName(value = "ftplogpass")
  @Expose
  public String ftpLogPass;
  /**
   * Nested configurations, which the Parcel writes as a list of FNPConfiguration parcelables.
   */
  @SerializedName(value = "currentConfig")
  @Expose
  public List<FNPConfiguration> currentConfig;
  @SerializedName(value = "isowner")
  @Expose
  public Boolean isOwner = true;
  @SerializedName(value = "rights")
  @Expose
  public List<FNPGameserverRights> rights = new ArrayList<>();
  //Rights, filled from the rights list
  private Boolean serverStartRight = false;
  /**
   * These flags are not written to the Parcel. A restored instance starts with them and
   * rightsLoaded false, so its first getter rebuilds them from the parcelled rights list.
   */
  private Boolean serverStopRight = false;
  private Boolean serverRestartRight = false;
  private Boolean serverModifyRight = false;
  private Boolean serverRemoveRight = false;
  private Boolean switchConfigModeRight = false;
  /**
   * Public and read directly, so it holds the decoded value only after loadRights has run.
   */
  public Boolean serverCreateRight = false;
  private Boolean serverResetRight = false;
  private Boolean rightsLoaded = false;
  //Local values
  public String label = "-";
  /**
   * URI.create on text without a scheme gives a relative URI whose toString returns the same text.
   * That lets the Parcel store it as a string and parse it again.
   */
  public URI uploadUri = URI.create("upload.hosting.example");
  /**
   * 21 is the standard FTP control port.
   */
  public int uploadPort = 21;
  public URI logsUri = URI.create("logs.hosting.example");
  public URI demosUri = URI.create("demos.hosting.example");
  public int ftpPort = 21;

  public FNPGameserver() {
    //Empty
  }

  /**
   * Does not call FNPBasicServer(Parcel); it reads serverId and ipAddress itself, then the rest,
   * in exactly the order writeToParcel uses.
   */
  public FNPGameserver(Parcel in) {
    //Basic server attributes
    serverId = in.readInt();
    ipAddress = in.readString();
    //Gameserver attributes
    restartTime = in.readString();
    alias = in.readString();
    label = in.readString();
    isOwner = in.readInt() == 1;
    // The stored string is parsed back with URI.create, reversing the toString in writeToParcel.
    uploadUri = URI.create(in.readString());
    uploadPort = in.readInt();
    ftpUser = in.readString();
    ftpPass = in.readString();
    ftpCompressed = in.readInt() == 1;
    logsUri = URI.create(in.readString());
    demosUri = URI.create(in.readString());
    ftpPort = in.readInt();
    ftpLogUser = in.readString();
    ftpLogPass = in.readString();
    // Both lists are new ArrayLists, so they are never null after unparcelling, even when empty.
    rights = new ArrayList<>();
    in.readList(rights, FNPGameserverRights.class.getClassLoader());
    currentConfig = new ArrayList<>();
    in.readList(currentConfig, FNPConfiguration.class.getClassLoader());
  }

  /**
   * Leaves out the inherited serverId and ipAddress.
   */
  @Override
  public String toString() {
    final StringBuilder sb = new StringBuilder("FNPGameserver{");
    sb.append(restartTime);
    sb.append(", ").append(alias);
    sb.append(", ").append(label);
    sb.append(", ").append(uploadUri);
    sb.append(", ").append(uploadPort);
    sb.append(", ").append(ftpUser);
    sb.append(", ").append(ftpPass);
    sb.append(", ").append(ftpCompressed);
    sb.append(", ").append(logsUri);
    sb.append(", ").append(demosUri);
    sb.append(", ").append(ftpPort);
    sb.append(", ").append(ftpLogUser);
    sb.append(", ").append(ftpLogPass);
    sb.append(", ").append(currentConfig);
    sb.append(", ").append(isOwner);
    sb.append(", ").append(rights);
    sb.append('}');
    return sb.toString();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Writes the base fields first to match the Parcel constructor, and writes the URIs as strings.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    //Basic values
    dest.writeInt(serverId);
    dest.writeString(ipAddress);
    //Gameserver values
    dest.writeString(restartTime);
    dest.writeString(alias);
    dest.writeString(label);
    // Booleans travel as 1 for true and 0 for false.
    dest.writeInt(isOwner ? 1 : 0);
    dest.writeString(uploadUri.toString());
    dest.writeInt(uploadPort);
    dest.writeString(ftpUser);
    dest.writeString(ftpPass);
    dest.writeInt(ftpCompressed ? 1 : 0);
    dest.writeString(logsUri.toString());
    dest.writeString(demosUri.toString());
    dest.writeInt(ftpPort);
    dest.writeString(ftpLogUser);
    dest.writeString(ftpLogPass);
    dest.writeList(rights);
    dest.writeList(currentConfig);
  }

  /**
   * Parcelable needs this static CREATOR; the instance is a GameserverCreator.
   */
  public static final Creator<FNPGameserver> CREATOR = new GameserverCreator();

  /**
   * Decodes the same way as FNPConfiguration.loadRights: once per instance, and a null or empty
   * list leaves all flags false. Known names copy granted into their flag, a later duplicate wins,
   * and unknown names are logged. For example, a list holding only RIGHT_IP_SERVERSTOP granted
   * true makes getServerStopRight true and every other getter false.
   */
  public final void loadRights() {
    if (rightsLoaded != null && rightsLoaded) {
      Log.w(TAG, "Rights already initialized. Aborting");
      return;
    }

    if (rights == null || rights.isEmpty()) {
      Log.w(TAG, "Rights not set. Aborting");
      rightsLoaded = true;
      return;
    }

    for (FNPGameserverRights singleRight : rights) {
      switch (singleRight.rightName) {
        case "RIGHT_IP_SERVERSTART":
          serverStartRight = singleRight.granted;
          break;
        case "RIGHT_IP_SERVERSTOP":
          serverStopRight = singleRight.granted;
          break;
        case "RIGHT_IP_SERVERRESTART":
          serverRestartRight = singleRight.granted;
          break;
        case "RIGHT_IP_SERVERMODIFY":
          serverModifyRight = singleRight.granted;
          break;
        case "RIGHT_IP_SERVERREMOVE":
          serverRemoveRight = singleRight.granted;
          break;
        case "RIGHT_IP_SWITCHCONFIGMODE":
          switchConfigModeRight = singleRight.granted;
          break;
        case "RIGHT_IP_SERVERCREATE":
          serverCreateRight = singleRight.granted;
          break;
        case "RIGHT_IP_SERVERRESET":
          serverResetRight = singleRight.granted;
          break;
        default:
          Log.e(TAG, "Right not found:" + singleRight);
          break;
      }
    }
    rightsLoaded = true;
  }

  /**
   * Every getter decodes the rights on first use before returning its flag.
   */
  public final Boolean getServerModifyRight() {
    loadRights();
    return serverModifyRight;
  }

  public final Boolean getServerRemoveRight() {
    loadRights();
    return serverRemoveRight;
  }

  public final Boolean getServerResetRight() {
    loadRights();
    return serverResetRight;
  }

  public final Boolean getServerRestartRight() {
    loadRights();
    return serverRestartRight;
  }

  public final Boolean getServerStartRight() {
    loadRights();
    return serverStartRight;
  }

  public final Boolean getServerStopRight() {
    loadRights();
    return serverStopRight;
  }

  public final Boolean getSwitchConfigModeRight() {
    loadRights();
    return switchConfigModeRight;
  }
}
