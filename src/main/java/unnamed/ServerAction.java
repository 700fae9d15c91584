/*
 * Lists the four actions that ServerActionDialogs builds a confirmation dialog for.
 */
package unnamed;

public enum ServerAction {
    START,
    STOP,
    RESTART,
    DELETE
}
