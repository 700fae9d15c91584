/*
 * Opens the dialog for picking the server's DNS name and zone. It finds the index of the current
 * zone among the available zones and opens InputDialogFragment with the zones, that index and the
 * current name. The entered values go to DnsSelectedListener.
 */
package unnamed;

import android.app.Activity;
import android.util.Log;

import de.seltevik.fournetplayersapp.R;

final class SelectDnsHandler implements ClickAction {
    final TeamspeakAdapter adapter;
    /**
     * The DNS row that SetAliasCallback rewrites after a successful change; the item passed to
     * onClick is not used.
     */
    final MasterDetailEntry item;

    SelectDnsHandler(final TeamspeakAdapter adapter, final MasterDetailEntry item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(Object item) {

        // Stays -1 when the current zone is not among the available zones.
        int idxSelectedDnsZone = -1;
        for (int i = 0; i < adapter.server.availableDnsZones.size(); i++) {
            if (adapter.server.availableDnsZones.get(i).contentEquals(adapter.server.dnsZone)) {
                idxSelectedDnsZone = i;
                break;
            }
        }

        InputDialogFragment dialogFragment;
        dialogFragment = InputDialogFragment.newInstance(adapter.server.availableDnsZones,
                idxSelectedDnsZone, adapter.server.dnsName, true, new DnsSelectedListener(this));
        if (adapter.context instanceof Activity) {
            dialogFragment.show(((Activity)adapter.context).getFragmentManager(),
                    adapter.context.getString(R.string.pref_TsDnsName));
        } else {
            Log.e(TeamspeakAdapter.TAG, "Context not an instance of Activity!");
        }
    }
}
