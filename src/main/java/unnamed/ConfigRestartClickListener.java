/*
 * Click listener for a configuration row that opens the restart confirmation with the
 * configuration id. The dialog uses the adapter inflater's context, and RestartConfirmListener
 * keeps this object to reach the configuration and the adapter.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import de.seltevik.fournetplayersapp.model.FNPConfiguration;

/**
 * Shows a restart confirmation for one configuration. Confirming sets status 5 and refreshes the
 * list.
 */
final class ConfigRestartClickListener implements android.view.View.OnClickListener
{

    final GameserverConfigAdapter adapter;
    final FNPConfiguration configuration;

    @Override
    public final void onClick(View view) {
        Context context = adapter.inflater.getContext();
        RestartConfirmListener confirmListener = new RestartConfirmListener(this);
        // show() is called here; createDialog only builds the dialog.
        ServerActionDialogs.createDialog(ServerAction.RESTART, context, configuration.id, confirmListener).show();
    }

    ConfigRestartClickListener(GameserverConfigAdapter adapter, FNPConfiguration configuration) {
        this.adapter = adapter;
        this.configuration = configuration;
    }
}
