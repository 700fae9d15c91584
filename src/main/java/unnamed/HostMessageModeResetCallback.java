/*
 * On success, shows the success text supplied to the ConfirmDialogAction that opened the dialog,
 * as a long toast in the adapter's context.
 */
package unnamed;

import android.widget.Toast;

import java.util.List;

final class HostMessageModeResetCallback extends ErrorHandler {
    final HostMessageModeResetClickListener click;

    HostMessageModeResetCallback(HostMessageModeResetClickListener click) {
        this.click = click;
    }

    @Override
    public void onSuccess(List responseList) {
        Toast.makeText(click.dialogAction.owner.context, click.dialogAction.successMessage, Toast.LENGTH_LONG).show();
    }
}
