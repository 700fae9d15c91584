/*
 * Base of the channel and client entries; of its fields, only type carries Gson mapping
 * annotations.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TsItem {
    public int id;
    public int parentId;
    @Expose
    @SerializedName("type")
    public String type = "";
}
