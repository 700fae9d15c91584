package unnamed;

import java.util.List;

final class SetAliasCallback extends ErrorHandler {
    final DnsSelectedListener parent;
    final String dnsName;
    final String dnsZone;

    SetAliasCallback(final DnsSelectedListener parent, final String dnsName, final String dnsZone) {
        this.parent = parent;
        this.dnsName = dnsName;
        this.dnsZone = dnsZone;
    }

    @Override
    public final void onSuccess(List result) {
        // Changed only after success; the row joins name and zone with a dot.
        parent.parent.item.detail = dnsName + "." + dnsZone;
        parent.parent.adapter.notifyDataSetChanged();
    }
}
