/*
 * Gson target for a reply whose "data" member is a list of E, next to an "error" ApiResponse;
 * toString prints both, for example "DataHolder{[a, b] , null}".
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

// Wrapper for an API response with a list of data

public class ListDataHolder<E> {

    @Expose
    @SerializedName("data")
    public List<E> data;

    @Expose
    @SerializedName("error")
    public ApiResponse error;

    public ListDataHolder() {
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("DataHolder{");
        sb.append(this.data);
        sb.append(" , ").append(this.error);
        sb.append('}');
        return sb.toString();
    }
}
