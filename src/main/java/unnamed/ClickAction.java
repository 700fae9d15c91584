/*
 * Implementations receive the row object and must check its type themselves.
 */
package unnamed;

/**
 * Action run when a list entry or one of its buttons is clicked.
 */
public interface ClickAction {
    void onClick(Object item);
}
