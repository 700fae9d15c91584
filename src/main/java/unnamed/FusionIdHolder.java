/*
 * Holds a single integer id that Gson reads from the "fusionid" key.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FusionIdHolder {
    @Expose
    @SerializedName("fusionid")
    public int fusionId;
}
