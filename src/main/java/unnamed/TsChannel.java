/*
 * A TeamSpeak channel node that Gson reads with its name, default and password flags, and nested
 * lists of sub-channels and clients that form a tree.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TsChannel extends TsItem {
    @Expose
    @SerializedName("name")
    public String name;
    @Expose
    @SerializedName("isdefault")
    public Boolean isDefault;

    @Expose
    @SerializedName("needspassword")
    public Boolean needsPassword;

    /**
     * Recursive: each sub-channel can hold its own childChannels, and the list stays null when the
     * key is absent.
     */
    @Expose
    @SerializedName("childChannel")
    public List<TsChannel> childChannels;

    @Expose
    @SerializedName("childClient")
    public List<TsClient> childClients;


    @Override
    public String toString() {
        return "FNPTsChannel{" +
                name +
                '}';
    }

}
