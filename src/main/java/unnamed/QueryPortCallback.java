package unnamed;

import android.widget.Toast;

import java.util.List;

final class QueryPortCallback extends ErrorHandler {
    final QueryPortToggleHandler parent;
    final CheckboxEntry item;
    final boolean targetState;

    QueryPortCallback(final QueryPortToggleHandler parent, final CheckboxEntry item, final boolean targetState) {
        this.parent = parent;
        this.item = item;
        this.targetState = targetState;
    }

    @Override
    public final void onSuccess(List result) {
        Toast.makeText(parent.owner.context, parent.owner.changesSavedText, Toast.LENGTH_SHORT).show();

        // The flag is set here, after success, rather than before sending, so the checkbox
        // follows what the server accepted.
        parent.owner.bot.queryLogin = targetState;
        item.checked = parent.owner.bot.queryLogin;
        parent.owner.notifyDataSetChanged();
    }
}
