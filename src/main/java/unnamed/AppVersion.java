/*
 * Carries one app version entry that Gson maps from the JSON keys AppName, Os, Version, timestamp
 * and Url, and prints it in readable form.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public final class AppVersion {
    @Expose
    @SerializedName("AppName")
    public String appName;

    @Expose
    @SerializedName("Os")
    public String os;

    @Expose
    @SerializedName("Version")
    public String version;

    @Expose
    @SerializedName("timestamp")
    public Date timestamp;

    @Expose
    @SerializedName("Url")
    public String url;

    @Override
    public final String toString() {
        // The printed labels (Name, System, Date, URL) differ from the JSON keys. Null fields
        // print as "null", and the date prints unquoted through Date.toString.
        final StringBuilder sb = new StringBuilder("AppVersion{");
        sb.append("Name='").append(appName).append('\'');
        sb.append(", System='").append(os).append('\'');
        sb.append(", Version='").append(version).append('\'');
        sb.append(", Date=").append(timestamp);
        sb.append(", URL='").append(url).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
