/*
 * A music bot server with its own bot address and port, the server it serves, a status, passwords,
 * a query login flag and a web address. Gson fills it from JSON, and it is passed between
 * components as a Parcelable. getStatusLabel maps the bot status numbers to localized text.
 */
package de.seltevik.fournetplayersapp.model.server;

import android.os.Parcel;
import android.os.Parcelable;

import de.seltevik.fournetplayersapp.MainActivity;
import de.seltevik.fournetplayersapp.R;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import unnamed.MusicBotCreator;

/**
 * A music bot server
 */
public class FNPMusicBot extends FNPBasicServer implements Parcelable {

  //Static stuff
  public static String getStatusLabel(int status) {
    // The bot codes differ from FNPConfiguration.getStatusLabel: 0 is offline, 1 installing, 2
    // online, and anything else gives "-". Codes 0 to 2 need MainActivity.getCurrentInstance() to
    // return a live activity.
    String text;
    switch (status) {
      case 0:
        text = MainActivity.getCurrentInstance().getString(R.string.fnp_bot_status_offline);
        break;
      case 1:
        text = MainActivity.getCurrentInstance().getString(R.string.fnp_bot_status_installing);
        break;
      case 2:
        text = MainActivity.getCurrentInstance().getString(R.string.fnp_bot_status_online);
        break;
      default:
        text = "-";
        break;
    }
    return text;
  }

  /**
   * The bot's own address, kept apart from the inherited ipAddress.
   */
  @SerializedName(value = "botip")
  @Expose
  public String botIp;
  @SerializedName(value = "botport")
  @Expose
  public int botPort;
  @SerializedName(value = "server")
  @Expose
  public String server;
  @SerializedName(value = "status")
  @Expose
  public int status;
  @SerializedName(value = "adminpw")
  @Expose
  public String adminPassword;
  @SerializedName(value = "userpw")
  @Expose
  public String userPassword;
  /**
   * Declared false; the Parcel stores it as 1 or 0.
   */
  @SerializedName(value = "querylogin")
  @Expose
  public Boolean queryLogin = false;
  @SerializedName(value = "weburl")
  @Expose
  public String webUrl;

  public FNPMusicBot() {
    //Empty
  }

  /**
   * Reads in the same order writeToParcel writes: serverId first, then the bot fields.
   */
  public FNPMusicBot(Parcel in) {
    this.serverId = in.readInt();
    this.botIp = in.readString();
    this.botPort = in.readInt();
    this.server = in.readString();
    this.status = in.readInt();
    this.adminPassword = in.readString();
    this.userPassword = in.readString();
    this.queryLogin = (in.readInt() == 1);
    this.webUrl = in.readString();
  }

  /**
   * Ends with the base class text, which adds serverId and ipAddress.
   */
  @Override
  public String toString() {
    final StringBuilder sb = new StringBuilder("FNPMusicBot{");
    sb.append(server);
    sb.append(", ").append(status);
    sb.append(", ").append(adminPassword);
    sb.append(", ").append(userPassword);
    sb.append(", ").append(queryLogin);
    sb.append(", ").append(webUrl);
    sb.append(", ").append(super.toString());
    sb.append('}');
    return sb.toString();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(serverId);
    dest.writeString(botIp);
    dest.writeInt(botPort);
    dest.writeString(server);
    dest.writeInt(status);
    dest.writeString(adminPassword);
    dest.writeString(userPassword);
    dest.writeInt(queryLogin ? 1 : 0);
    dest.writeString(webUrl);
  }

  /**
   * Parcelable needs this static CREATOR; the instance is a MusicBotCreator.
   */
  public static final Creator<FNPMusicBot> CREATOR = new MusicBotCreator();
}
