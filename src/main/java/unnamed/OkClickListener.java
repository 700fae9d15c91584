/*
 * Confirm handler for InputDialogFragment that collects the spinner's selection and the field's
 * text and passes them to the callback.
 */
package unnamed;

import android.content.DialogInterface;

final class OkClickListener implements DialogInterface.OnClickListener {
    final InputDialogFragment dialog;

    OkClickListener(InputDialogFragment inputDialogFragment) {
        dialog = inputDialogFragment;
    }

    @Override
    public final void onClick(DialogInterface ignored, int which) {
        String selectedSpinnerItem = "";
        String editTextInput = "";
        // Each value stays "" when its view is absent. The callback receives the text first and
        // the spinner item second.
        if (dialog.spinner != null) {
            selectedSpinnerItem = (String)dialog.spinner.getSelectedItem();
        }
        if (dialog.editText != null) {
            editTextInput = dialog.editText.getText().toString();
        }
        if (dialog.callback != null) {
            dialog.callback.onInputConfirmed(editTextInput, selectedSpinnerItem);
        }
    }
}
