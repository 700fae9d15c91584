/*
 * Holds one server configuration as Gson fills it from the JSON keys named in SerializedName, and
 * carries it between Android components as a Parcelable. The Parcel constructor must read fields
 * in the same order that writeToParcel writes them. The server's rights arrive as a list of name
 * and granted pairs, which loadRights turns once into boolean flags. Each getter calls loadRights
 * first, so the flags are ready on first read. getStatusLabel turns a numeric status into
 * localized text through the current MainActivity.
 */
package de.seltevik.fournetplayersapp.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import de.seltevik.fournetplayersapp.MainActivity;
import de.seltevik.fournetplayersapp.R;
import de.seltevik.fournetplayersapp.model.server.FNPGameserverRights;
import de.seltevik.fournetplayersapp.model.settings.FNPAdmintoolSetting;
import de.seltevik.fournetplayersapp.model.settings.FNPFolderSetting;
import de.seltevik.fournetplayersapp.model.settings.FNPMapSetting;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import unnamed.ConfigurationCreator;

/**
 * A single configuration item
 */
public class FNPConfiguration implements Parcelable {

  //Helper
  public static final String TAG = FNPConfiguration.class.getSimpleName();

  //Status labels
  public static String getStatusLabel(int status) {
    // Codes 1 to 13 need MainActivity.getCurrentInstance() to return a live activity; any other
    // code, including 0 or a negative one, returns "-" without touching it. For example, status 3
    // yields the fnp_serverstatus_online string resource.
    String text;
    switch (status) {
      case 1:
        text = MainActivity.getCurrentInstance().getString(R.string.fnp_serverstatus_creating);
        break;

      case 2:
        text = MainActivity.getCurrentInstance().getString(R.string.fnp_serverstatus_installing);
        break;

      case 3:
        text = MainActivity.getCurrentInstance().getString(R.string.fnp_serverstatus_online);
        break;

      case 4:
        text = MainActivity.getCurrentInstance().getString(R.string.fnp_serverstatus_offline);
        break;

      case 5:
        text = MainActivity.getCurrentInstance().getString(R.string.fnp_serverstatus_reinstalling);
        break;

      case 6:
        text = MainActivity.getCurrentInstance().getString(R.string.fnp_serverstatus_removed);
        break;

      case 7:
        text = MainActivity.getCurrentInstance().getString(R.string.fnp_serverstatus_async);
        break;

      case 8:
        text = MainActivity.getCurrentInstance().getString(R.string.fnp_serverstatus_deviant);
        break;

      case 9:
        text = MainActivity.getCurrentInstance().getString(R.string.fnp_serverstatus_portdupe);
        break;

      case 10:
        text = MainActivity.getCurrentInstance().getString(R.string.fnp_serverstatus_booting);
        break;

      case 11:
        text = MainActivity.getCurrentInstance().getString(R.string.fnp_serverstatus_reloadquery);
        break;

      case 12:
        text = MainActivity.getCurrentInstance().getString(R.string.fnp_serverstatus_startfailed);
        break;

      case 13:
        text = MainActivity.getCurrentInstance().getString(R.string.fnp_serverstatus_modifying);
        break;

      default:
        text = "-";
        break;
    }
    return text;
  }

  @SerializedName(value = "name")
  @Expose
  public String name;
  @SerializedName(value = "id")
  @Expose
  public int id;
  @SerializedName(value = "gameid")
  @Expose
  public int gameId;
  @SerializedName(value = "modid")
  @Expose
  public int modId;
  @SerializedName(value = "status")
  @Expose
  public int status;
  /**
   * Has no SerializedName or Expose annotation, unlike the fields around it, but it is still
   * written to and read from the Parcel.
   */
  public int serverSlot;
  @SerializedName(value = "game")
  @Expose
  public String game;
  @SerializedName(value = "mod")
  @Expose
  public String mod;
  @SerializedName(value = "cover")
  @Expose
  public String cover;
  @SerializedName(value = "port")
  @Expose
  public int port;
  /**
   * Boxed and possibly null after parsing; writeToParcel uses Boolean.TRUE.equals, so a null value
   * is stored as 0 and comes back as false.
   */
  @SerializedName(value = "protected")
  @Expose
  public Boolean isProtected;
  @SerializedName(value = "basic")
  @Expose
  public Boolean basic;
  /**
   * Declared false; the Parcel constructor replaces it with true only when 1 was written.
   */
  @SerializedName(value = "hasmapcycle")
  @Expose
  public Boolean hasMapCycle = false;
  @SerializedName(value = "config")
  @Expose
  public FNPFolderSetting config;
  @SerializedName(value = "admintools")
  @Expose
  public List<FNPAdmintoolSetting> adminTools;
  @SerializedName(value = "mapcycle")
  @Expose
  public List<FNPMapSetting> mapCycle;
  /**
   * Defaults to true; the Parcel round trip stores it as 1 or 0.
   */
  @SerializedName(value = "isowner")
  @Expose
  public Boolean isOwner = true;
  /**
   * Holds the raw rights entries that loadRights decodes into the transient flags below.
   */
  @SerializedName(value = "rights")
  @Expose
  public List<FNPGameserverRights> rights = new ArrayList<>();

  //Transient values
  private transient Boolean serverStartRight = false;
  /**
   * These flags start false and are not written to the Parcel, so an unparcelled copy rebuilds
   * them from the parcelled rights list on its first getter call.
   */
  private transient Boolean serverStopRight = false;
  private transient Boolean serverRestartRight = false;
  private transient Boolean serverModifyRight = false;
  private transient Boolean serverRemoveRight = false;
  private transient Boolean switchConfigModeRight = false;
  /**
   * Public and read directly, so it reflects the rights list only after loadRights has run, for
   * example through one of the getters.
   */
  public transient Boolean serverCreateRight = false;
  private transient Boolean serverResetRight = false;
  /**
   * Guards loadRights so the list is decoded at most once per instance.
   */
  private transient Boolean rightsLoaded = false;

  public FNPConfiguration() {
    //Empty
  }

  /**
   * Reads in exactly the order writeToParcel writes, and swapping two reads would shift every
   * later value. Booleans travel as ints where 1 means true, and the three lists are always new
   * non-null ArrayLists afterwards, even when empty.
   */
  public FNPConfiguration(Parcel in) {
    //Read the data
    name = in.readString();
    id = in.readInt();
    gameId = in.readInt();
    modId = in.readInt();
    status = in.readInt();
    serverSlot = in.readInt();
    game = in.readString();
    mod = in.readString();
    cover = in.readString();
    port = in.readInt();
    isProtected = in.readInt() == 1;
    basic = in.readInt() == 1;
    hasMapCycle = in.readInt() == 1;
    // The class loader lets the Parcel recreate the nested FNPFolderSetting.
    config = in.readParcelable(FNPFolderSetting.class.getClassLoader());
    adminTools = new ArrayList<>();
    in.readList(adminTools, FNPAdmintoolSetting.class.getClassLoader());
    mapCycle = new ArrayList<>();
    in.readList(mapCycle, FNPMapSetting.class.getClassLoader());
    rights = new ArrayList<>();
    in.readList(rights, FNPGameserverRights.class.getClassLoader());
    isOwner = in.readInt() == 1;
  }

  /**
   * Lists adminTools first and leaves out gameId, modId and mapCycle.
   */
  @Override
  public String toString() {
    final StringBuilder sb = new StringBuilder("FNPConfiguration{");
    sb.append(adminTools);
    sb.append(", ").append(name);
    sb.append(", ").append(id);
    sb.append(", ").append(status);
    sb.append(", ").append(serverSlot);
    sb.append(", ").append(game);
    sb.append(", ").append(mod);
    sb.append(", ").append(cover);
    sb.append(", ").append(String.valueOf(port));
    sb.append(", ").append(isProtected);
    sb.append(", ").append(basic);
    sb.append(", ").append(hasMapCycle);
    sb.append(", ").append(config);
    sb.append(", ").append(isOwner);
    sb.append(", ").append(rights);
    sb.append('}');
    return sb.toString();
  }

  /**
   * Returns 0 because the parcel holds no file descriptors.
   */
  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * The field order here is the layout that the Parcel constructor reads back.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(name);
    dest.writeInt(id);
    dest.writeInt(gameId);
    dest.writeInt(modId);
    dest.writeInt(status);
    dest.writeInt(serverSlot);
    dest.writeString(game);
    dest.writeString(mod);
    dest.writeString(cover);
    dest.writeInt(port);
    dest.writeInt(Boolean.TRUE.equals(isProtected) ? 1 : 0);
    dest.writeInt(basic ? 1 : 0);
    dest.writeInt(hasMapCycle ? 1 : 0);
    dest.writeParcelable(config, flags);
    dest.writeList(adminTools);
    dest.writeList(mapCycle);
    dest.writeList(rights);
    dest.writeInt(isOwner ? 1 : 0);
  }

  /**
   * Parcelable needs this static CREATOR; the instance is a ConfigurationCreator.
   */
  public static final Creator<FNPConfiguration> CREATOR = new ConfigurationCreator();

  /**
   * Runs once per instance: a null or empty rights list only sets rightsLoaded, leaving every flag
   * false. Otherwise, each entry whose name is one of the eight known right names copies its
   * granted value into the matching flag, and unknown names are logged. If a name appears twice
   * the later entry wins, so [SERVERSTART true, SERVERSTART false] leaves serverStartRight false.
   * Changes to rights after the first call are not picked up.
   */
  public final void loadRights() {
    // Checks for null before unboxing the Boolean.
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
          // granted is copied as it is, so a null there makes the flag null too.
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
   * Each getter calls loadRights first, so the first read of any right decodes the whole list.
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
