/*
 * Reacts to a successful set-alias call: shows a toast with the new full DNS name, stores the
 * alias on the adapter's gameserver, updates the DNS header entry and redraws the list.
 */
package unnamed;

import android.widget.Toast;

import java.util.List;

// The response callback for the transition call
final class DnsAliasResponseListener extends ErrorHandler {
    final DnsAliasCallback parent;
    final String dnsName;

    @Override
    public final void onSuccess(List result) {
        Toast.makeText(parent.parent.adapter.inflater.getContext(),
                parent.successMessage + " " + dnsName + ".gsdns.example",
                Toast.LENGTH_SHORT).show();
        // update the alias field and alias detail in the header
        parent.parent.adapter.gameserver.alias = dnsName;
        // With no header entry only the gameserver field changes.
        if (parent.parent.headerItem != null) {
            parent.parent.headerItem.detail = dnsName + ".gsdns.example";
        }
        parent.parent.adapter.notifyDataSetChanged();
    }

    DnsAliasResponseListener(DnsAliasCallback parent, String dnsName) {
        this.parent = parent;
        this.dnsName = dnsName;
    }
}
