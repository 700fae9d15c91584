/*
 * Sends the delete request once the second confirmation is tapped, reading every input from the
 * DeleteClickListener that built it.
 */
package unnamed;

import android.content.DialogInterface;
import android.util.Log;

final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final DeleteClickListener parent;

    DeleteConfirmListener(DeleteClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Only GAMESERVER sends a request; for MUSICBOT nothing is sent and an error is logged
        // instead.
        switch (this.parent.serverType) {
            case GAMESERVER:
                ApiClient apiClient = ApiClient.getInstance(this.parent.context);
                int serverId = this.parent.serverId;
                DeleteCallback onComplete = new DeleteCallback(this);
                // The path is built from the segment "gameserver" and the id as text, so id 42 is
                // passed as "gameserver" and "42".
                String path = ApiClient.buildUrl("gameserver", String.valueOf(serverId));
                // The same DeleteCallback goes to both the response handler and the error
                // listener, so this request's success and failure report to one object.
                apiClient.enqueue(new VolleyRequestFactory().deleteWithLogging(path, apiClient.buildHeaders(ServerActionDialogs.class), PasswordRequestResult.class,
                        new ListResponseHandler(apiClient, onComplete), apiClient.buildErrorListener(onComplete, new int[0])));
                break;
            default:
                Log.e(ServerActionDialogs.TAG, "Enum wrong. Fix it! :" + this.parent.serverType);
        }
    }
}
