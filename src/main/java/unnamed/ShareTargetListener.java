/*
 * Reports to the server each time the user picks a share target, handing the result to
 * ShareNotifyCallback; the share itself still goes through the provider.
 */
package unnamed;

import android.content.Intent;
import android.support.v7.widget.ShareActionProvider;

import de.seltevik.fournetplayersapp.MainActivity;

final class ShareTargetListener implements ShareActionProvider.OnShareTargetSelectedListener
{
    final GameserverConfigsFragment fragment;
    
    ShareTargetListener(final GameserverConfigsFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final boolean onShareTargetSelected(final ShareActionProvider shareActionProvider, final Intent intent) {
        ApiClient.getInstance(MainActivity.getCurrentInstance()).sendShareReport(new ShareNotifyCallback(this), GameserverConfigsFragment.class);
        return false;
    }
}
