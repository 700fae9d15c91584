/*
 * Gson target for a reply whose "data" member holds one E rather than a list, next to an "error"
 * ApiResponse; toString gives, for example, "DataHolderSingle{x , null}".
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SingleDataHolder<E> {

    @Expose
    @SerializedName("data")
    public E data;

    @Expose
    @SerializedName("error")
    public ApiResponse error;

    public SingleDataHolder() {
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("DataHolderSingle{");
        sb.append(this.data);
        sb.append(" , ").append(this.error);
        sb.append('}');
        return sb.toString();
    }
}
