package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.ListView;

import com.android.volley.Request;

// The callback after selecting a new restart time
final class RestartChoiceClickListener implements android.content.DialogInterface.OnClickListener {
    final RestartTimesResponseListener parent;
    final String names[];

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ListView lv = ((AlertDialog) dialog).getListView();
        // ListView returns -1 here when no row is checked.
        int id = lv.getCheckedItemPosition();
        // nothing selected
        if (id < 0) {
            return;
        }
        // names is the same array shown in the dialog, so the checked position indexes it
        // directly.
        final String restartTime = names[id];
        ApiClient iRService = ApiClient.getInstance(parent.requester.adapter.inflater.getContext());

        int gameserverId = parent.requester.adapter.gameserver.serverId;
        RestartSetResponseListener listener = new RestartSetResponseListener(this, restartTime);

        String requestUrl = ApiClient.buildUrl("ip", "setrestarttime",
                String.valueOf(gameserverId),
                restartTime);


        Request volleyRequest = new VolleyRequestFactory<>().get(requestUrl,
                iRService.buildParams(GameserverConfigAdapter.class), PasswordRequestResult.class,
                new ListResponseHandlerB(iRService, listener), iRService.buildErrorListener(listener));


        // Marking any cached reply for this URL as expired keeps a stored response from standing
        // in for the change.
        iRService.requestQueue.getCache().invalidate(volleyRequest.getCacheKey(), true);
        iRService.enqueue(volleyRequest);
    }

    RestartChoiceClickListener(RestartTimesResponseListener parent, String[] names) {
        this.parent = parent;
        this.names = names;
    }
}
