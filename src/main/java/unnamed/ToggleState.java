/*
 * Exposes two read-only boolean flags: enabled and selected.
 */
package unnamed;

public interface ToggleState {
    boolean isEnabled();
    boolean isSelected();
}
