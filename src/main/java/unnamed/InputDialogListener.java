/*
 * Called once with both the entered text and the selected spinner entry.
 */
package unnamed;

/**
 * Receives the text and the chosen spinner item of the input dialog.
 */
interface InputDialogListener {
    void onInputConfirmed(String text, String spinnerItem);
}
