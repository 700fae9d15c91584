package unnamed;

import java.util.Date;

public final class AppVersion {
    @no
    @nq(a = "AppName")
    public String appName;

    @no
    @nq(a = "Os")
    public String os;

    @no
    @nq(a = "Version")
    public String version;

    @no
    @nq(a = "timestamp")
    public Date timestamp;

    @no
    @nq(a = "Url")
    public String url;

    /**
     * Labels differ from field names (os shows as System, timestamp as Date). Null fields print as
     * "null", and timestamp is unquoted.
     */
    @Override
    public final String toString() {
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
