/*
 * Click listener for a configuration row that opens the stop confirmation for its id. The context
 * comes from the adapter's inflater, and StopConfirmListener uses this object to reach the
 * configuration and adapter.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import de.seltevik.fournetplayersapp.model.FNPConfiguration;

/**
 * Shows a stop confirmation for one configuration. Confirming sets status 3 and refreshes the
 * list.
 */
final class ConfigStopClickListener implements android.view.View.OnClickListener
{

    final GameserverConfigAdapter adapter;
    final FNPConfiguration configuration;

    @Override
    public final void onClick(View view) {
        Context context = adapter.inflater.getContext();
        StopConfirmListener confirmListener = new StopConfirmListener(this);
        // A new dialog and confirm listener are made on every click.
        ServerActionDialogs.createDialog(ServerAction.STOP, context, configuration.id, confirmListener).show();
    }

    ConfigStopClickListener(GameserverConfigAdapter adapter, FNPConfiguration configuration) {
        this.adapter = adapter;
        this.configuration = configuration;
    }
}
