package unnamed;

import android.content.DialogInterface;

import com.android.volley.Request;

/**
 * Positive-button handler of ConfirmDialogAction. It sends the host message mode reset for the
 * owner's server.
 */
final class HostMessageModeResetClickListener implements DialogInterface.OnClickListener {
    final ConfirmDialogAction dialogAction;

    HostMessageModeResetClickListener(ConfirmDialogAction dialogAction) {
        this.dialogAction = dialogAction;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SettingsRequestManager requestManager = SettingsRequestManager.getInstance(dialogAction.owner.context);
        int serverId = dialogAction.owner.server.id;
        HostMessageModeResetCallback callback = new HostMessageModeResetCallback(this);
        String url = SettingsRequestManager.buildUrl("ts", "resethostmessagemode", String.valueOf(serverId));
        Request request = new RequestBuilder<>().createRequest(url, requestManager.getRequestTag(TeamspeakSettingsFragment.class), PasswordRequestResult.class, new HostMessageModeResetResponseListener(requestManager, callback), requestManager.createErrorListener(callback, new int[0]));
        // The cached entry is fully expired first, so every confirmed reset reaches the server
        // instead of a cached response.
        requestManager.requestQueue.getCache().invalidate(request.getCacheKey(), true);
        requestManager.addRequest(request);
    }
}
