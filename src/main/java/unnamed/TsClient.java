/*
 * A TeamSpeak client entry read by Gson; only its name is mapped, and toString shows it.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class TsClient extends TsItem {
    @Expose
    @SerializedName("name")
    public String name;

    @Override
    public final String toString() {
        return "FNPTsClient{" + name + '}';
    }

}
