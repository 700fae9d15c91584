/*
 * Shows a confirmation dialog whose title, message, button labels and success text are supplied by
 * the caller. Confirming hands off to HostMessageModeResetClickListener, which sends the
 * host-message-mode reset and later toasts successMessage. Whatever texts are passed, the positive
 * button triggers that reset.
 */
package unnamed;

import android.app.AlertDialog;

final class ConfirmDialogAction implements ClickAction {
    final ServerSettingsAdapter owner;
    final String title;
    final String message;
    final String negativeLabel;
    final String positiveLabel;
    final String successMessage;

    ConfirmDialogAction(ServerSettingsAdapter owner, String title, String message, String negativeLabel, String positiveLabel, String successMessage) {
        this.owner = owner;
        this.title = title;
        this.message = message;
        this.negativeLabel = negativeLabel;
        this.positiveLabel = positiveLabel;
        this.successMessage = successMessage;
    }

    @Override
    public void onClick(Object item) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(owner.context);
        alertDialogBuilder.setTitle(title);
        alertDialogBuilder.setMessage(message);
        // A null listener lets the negative button simply dismiss the dialog.
        alertDialogBuilder.setNegativeButton(negativeLabel, null);
        alertDialogBuilder.setPositiveButton(positiveLabel, new HostMessageModeResetClickListener(this));
        alertDialogBuilder.create().show();
    }
}
