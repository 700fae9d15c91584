/*
 * Runs when the DNS header entry is tapped: it opens a TextEditDialogFragment prefilled with the
 * current alias and wires a DnsAliasCallback to it, which sends the change and later writes the
 * result into headerItem.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import de.seltevik.fournetplayersapp.MainActivity;
import de.seltevik.fournetplayersapp.R;

// The callback after clicking on the alias entry
final class DnsSettingClickCallback implements ClickAction {
    final GameserverConfigAdapter adapter;
    final MasterDetailEntry headerItem;

    @Override
    public final void onClick(Object item) {
        // Both strings come from the current MainActivity instance, not from the adapter's
        // context.
        String title = MainActivity.getCurrentInstance().getString(R.string.label_dns_server);
        String successMessage = MainActivity.getCurrentInstance().getString(R.string.status_dns_changed);

        TextEditDialogFragment aliasDialog = TextEditDialogFragment.newInstance(title, adapter.gameserver.alias, null, 0);
        aliasDialog.callback = new DnsAliasCallback(this, successMessage);

        // Show alias dialog
        Context context = adapter.inflater.getContext();
        // Showing a dialog needs an Activity's fragment manager; with any other context nothing is
        // shown and only an error is logged.
        if (context instanceof Activity) {
            aliasDialog.show(((Activity) context)
                    .getFragmentManager(), "DNS Setting");
        } else {
            Log.e(GameserverConfigAdapter.TAG, "Context not an instance of Activity!");
        }
    }

    DnsSettingClickCallback(GameserverConfigAdapter adapter, MasterDetailEntry headerItem) {
        this.adapter = adapter;
        this.headerItem = headerItem;
    }
}
