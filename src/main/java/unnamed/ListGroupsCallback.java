/*
 * Shows the TEAMSPEAK_SETTINGS_GROUPS text as a long toast after the request started by
 * ListGroupsAction succeeds; failures are left to ErrorHandler.
 */
package unnamed;

import android.widget.Toast;

import de.seltevik.fournetplayersapp.R;

import java.util.List;

final class ListGroupsCallback extends ErrorHandler {
    final ListGroupsAction action;

    ListGroupsCallback(ListGroupsAction action) {
        this.action = action;
    }

    @Override
    public void onSuccess(List responseList) {
        Toast.makeText(action.owner.context, R.string.TEAMSPEAK_SETTINGS_GROUPS, Toast.LENGTH_LONG).show();
    }
}
