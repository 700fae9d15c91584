/*
 * Click listener for a configuration row that opens the start confirmation for its id. The context
 * comes from the adapter's inflater, and StartConfirmListener reaches the configuration and
 * adapter through this object.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import de.seltevik.fournetplayersapp.model.FNPConfiguration;

/**
 * Shows a start confirmation for one configuration. Confirming sets status 1 and refreshes the
 * list.
 */
final class ConfigStartClickListener implements android.view.View.OnClickListener
{

    final GameserverConfigAdapter adapter;
    final FNPConfiguration configuration;

    @Override
    public final void onClick(View view) {
        Context context = adapter.inflater.getContext();
        StartConfirmListener confirmListener = new StartConfirmListener(this);
        // The dialog is built and shown in one step on each click.
        ServerActionDialogs.createDialog(ServerAction.START, context, configuration.id, confirmListener).show();
    }

    ConfigStartClickListener(GameserverConfigAdapter adapter, FNPConfiguration configuration) {
        this.adapter = adapter;
        this.configuration = configuration;
    }
}
