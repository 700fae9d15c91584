package unnamed;

import java.util.List;

final class SetAliasCallback extends ErrorHandler {
    final DnsSelectedListener parent;
    final String host;
    final String port;

    SetAliasCallback(final DnsSelectedListener parent, final String host, final String port) {
        this.parent = parent;
        this.host = host;
        this.port = port;
    }

    @Override
    public final void onSuccess(List result) {
        // Changed only after success; the row joins host and port with a dot.
        parent.parent.item.detail = host + "." + port;
        parent.parent.adapter.notifyDataSetChanged();
    }
}
