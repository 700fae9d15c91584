/*
 * Holds one voice server's settings, filled from JSON by Gson through the @SerializedName keys and
 * passed between Android components as a Parcel. The Parcel constructor reads the fields in
 * exactly the order writeToParcel writes them. That order starts with serverId and ipAddress from
 * FNPBasicServer, so the two methods must always change together. Booleans travel as the ints 1
 * and 0, and the three lists are rebuilt into fresh ArrayLists. getFullDnsName joins the DNS name
 * and zone, and toString prints most fields for logging.
 */
package de.seltevik.fournetplayersapp.model.server;

import android.os.Parcel;
import android.os.Parcelable;

import de.seltevik.fournetplayersapp.model.ts.FNPTsGroup;

import java.util.ArrayList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import unnamed.TeamspeakCreator;

public class FNPTeamspeak extends FNPBasicServer implements Parcelable {

    /**
     * Android finds this static field by name to rebuild instances from a Parcel; TeamspeakCreator
     * acts as the factory.
     */
    public static final Parcelable.Creator<FNPTeamspeak> CREATOR = new TeamspeakCreator();
    @Expose
    @SerializedName("ts3")
    public Boolean ts3Enabled = true;
    @Expose
    @SerializedName("ts3dns")
    public Boolean ts3DnsEnabled;
    @Expose
    @SerializedName("tsviewerurl")
    public String viewerUrl = "-";
    @Expose
    @SerializedName("port")
    public int port;
    @Expose
    @SerializedName("servername")
    public String serverName = "---";
    @Expose
    @SerializedName("slots")
    public int slots = 50;
    @Expose
    @SerializedName("dienstestatus")
    public int serviceStatus = 3;
    @Expose
    @SerializedName("servergroups")
    public ArrayList<FNPTsGroup> serverGroups;
    @Expose
    @SerializedName("availablednszones")
    public ArrayList<String> availableDnsZones;
    @Expose
    @SerializedName("backuplist")
    public ArrayList<Integer> backupList;
    @Expose
    @SerializedName("dnsname")
    public String dnsName = "-";
    @Expose
    @SerializedName("dnszone")
    public String dnsZone = "-";
    @Expose
    @SerializedName("reservedslots")
    public int reservedSlots;
    public String displayName = "-";

    public FNPTeamspeak() {
    }

    /**
     * Every read here mirrors a write in writeToParcel; one read out of order shifts every later
     * value onto the wrong field.
     */
    public FNPTeamspeak(Parcel parcel) {
        serverId = parcel.readInt();
        ipAddress = parcel.readString();
        port = parcel.readInt();
        serverName = parcel.readString();
        dnsName = parcel.readString();
        dnsZone = parcel.readString();
        slots = parcel.readInt();
        // An int of 1 gives true, and any other value gives false.
        ts3DnsEnabled = parcel.readInt() == 1;
        displayName = parcel.readString();
        viewerUrl = parcel.readString();
        // readList appends into the list it is given, so an empty list is created first to receive
        // the elements.
        serverGroups = new ArrayList<>();
        parcel.readList(this.serverGroups, FNPTsGroup.class.getClassLoader());
        availableDnsZones = new ArrayList<>();
        parcel.readStringList(this.availableDnsZones);
        backupList = new ArrayList<>();
        parcel.readList(this.backupList, Integer.class.getClassLoader());
        ts3Enabled = (parcel.readInt() == 1);
        serviceStatus = parcel.readInt();
    }

    /**
     * For example, dnsName "voice" and dnsZone "example.org" give "voice.example.org"; with both
     * defaults the result is "-.-".
     */
    public final String getFullDnsName() {
        return dnsName + "." + dnsZone;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(serverId);
        parcel.writeString(ipAddress);
        parcel.writeInt(port);
        parcel.writeString(serverName);
        parcel.writeString(this.dnsName);
        parcel.writeString(dnsZone);
        parcel.writeInt(slots);
        parcel.writeInt(ts3DnsEnabled ? 1 : 0);
        parcel.writeString(displayName);
        parcel.writeString(viewerUrl);

        // writeList stores each element with its class, so the constructor can rebuild FNPTsGroup
        // objects using that class's loader.
        parcel.writeList(this.serverGroups);
        parcel.writeStringList(this.availableDnsZones);
        parcel.writeList(this.backupList);

        parcel.writeInt(ts3Enabled ? 1 : 0);
        parcel.writeInt(serviceStatus);
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("FNPTeamspeak{");
        // serverId and ipAddress are left out of this text.
        sb.append(ts3DnsEnabled);
        sb.append(", ").append(port);
        sb.append(", ").append(serverName);
        sb.append(", ").append(this.dnsName);
        sb.append(", ").append(dnsZone);
        sb.append(", ").append(slots);
        sb.append(", ").append(displayName);
        sb.append(", ").append(viewerUrl);
        sb.append(", ").append(serverGroups);
        sb.append(", ").append(availableDnsZones);
        sb.append(", ").append(backupList);
        sb.append(", ").append(ts3Enabled);
        sb.append(", ").append(serviceStatus);
        sb.append('}');
        return sb.toString();
    }
}
