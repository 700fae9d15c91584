package unnamed;

import android.content.Context;
import android.view.View;

import de.seltevik.fournetplayersapp.model.FNPConfiguration;

/**
 * Shows a delete confirmation dialog for one configuration, offered only on inactive rows.
 */
final class DeleteClickListener2 implements android.view.View.OnClickListener
{

    final GameserverConfigAdapter adapter;
    final FNPConfiguration configuration;

    @Override
    public final void onClick(View view) {
        Context context = adapter.inflater.getContext();
        DeleteConfirmListener2 confirmListener = new DeleteConfirmListener2(this);
        ServerActionDialogs.createDialog(ServerAction.DELETE, context, configuration.id, confirmListener).show();
    }

    DeleteClickListener2(GameserverConfigAdapter adapter, FNPConfiguration configuration) {
        this.adapter = adapter;
        this.configuration = configuration;
    }
}
