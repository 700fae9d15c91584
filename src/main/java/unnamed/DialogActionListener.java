/*
 * Callbacks for TwoFieldDialogFragment's save (with both field texts), cancel and skip buttons.
 */
package unnamed;

public interface DialogActionListener {
    void onSave(String first, String second);
    void onCancel();
    void onSkip();
}
