/*
 * Holds a fixed tracked name and a reference to its owning host.
 */
package unnamed;

final class OnlineSupportConfig {

    public static final String TRACKED_NAME = "OnlineSupport";

    final OnlineSupportHost owner;

    OnlineSupportConfig(OnlineSupportHost host) {
        this.owner = host;
    }
}
