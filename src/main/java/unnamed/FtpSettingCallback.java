/*
 * Opens the gameserver settings screen when the settings header entry is tapped, replacing the
 * container with a GameserverSettingsFragment for the adapter's gameserver id and putting it on
 * the back stack.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import de.seltevik.fournetplayersapp.R;

final class FtpSettingCallback implements ClickAction
{

    final GameserverConfigAdapter adapter;

    FtpSettingCallback(GameserverConfigAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(Object item) {
        Log.e(GameserverConfigAdapter.TAG, "Implement me!");
        GameserverSettingsFragment gsFragment = GameserverSettingsFragment.newInstance(adapter.gameserver.serverId);


        Context context = adapter.inflater.getContext();
        // Without an Activity context there is no fragment manager, so the tap only logs an error.
        if(context instanceof Activity) {
            ((Activity) context).getFragmentManager()
                .beginTransaction()
                .replace(R.id.container, gsFragment)
                .addToBackStack("GSFTPSetting")
                .commit();
        } else {
            Log.e(GameserverConfigAdapter.TAG, "Context not an instance of Activity!");
        }


    }
}
