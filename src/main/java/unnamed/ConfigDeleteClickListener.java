/*
 * Click listener for a configuration row that opens the delete confirmation from
 * ServerActionDialogs with the configuration id. The dialog context is taken from the adapter's
 * inflater, and the confirm listener reaches back through this object for the configuration and
 * adapter.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import de.seltevik.fournetplayersapp.model.FNPConfiguration;

/**
 * Shows a delete confirmation dialog for one configuration, offered only on inactive rows.
 */
final class ConfigDeleteClickListener implements android.view.View.OnClickListener
{

    final GameserverConfigAdapter adapter;
    final FNPConfiguration configuration;

    @Override
    public final void onClick(View view) {
        Context context = adapter.inflater.getContext();
        // Holds this listener, not the configuration, so it can reach both the row data and the
        // adapter.
        ConfigDeleteConfirmListener confirmListener = new ConfigDeleteConfirmListener(this);
        ServerActionDialogs.createDialog(ServerAction.DELETE, context, configuration.id, confirmListener).show();
    }

    ConfigDeleteClickListener(GameserverConfigAdapter adapter, FNPConfiguration configuration) {
        this.adapter = adapter;
        this.configuration = configuration;
    }
}
