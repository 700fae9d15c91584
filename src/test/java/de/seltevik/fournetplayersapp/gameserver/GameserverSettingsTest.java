package de.seltevik.fournetplayersapp.gameserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.ShareActionProvider;
import android.view.MenuItem;
import android.widget.EditText;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import de.seltevik.fournetplayersapp.R;
import unnamed.BaseListFragment;
import unnamed.GameserverConfigsFragment;
import unnamed.GameserverSettingsFragment;
import unnamed.TextEditDialogFragment;

/** The share menu of the configurations list and the FTP screen of its settings row. */
public class GameserverSettingsTest extends GameserverScreenBase {

    @Test
    public void shareOffersTheAddressAndReportsThePickedTarget() throws Exception {
        GameserverConfigsFragment f = openConfigs(101);
        Field item = GameserverConfigsFragment.class.getDeclaredField("shareItem");
        item.setAccessible(true);
        // the item of the action bar's menu, as the fragment inflated it
        MenuItem share = (MenuItem) item.get(f);
        assertEquals(R.id.menu_item_share, share.getItemId());
        waitUntil(share::isEnabled);
        ShareActionProvider provider = (ShareActionProvider) MenuItemCompat.getActionProvider(share);
        Class<?> model = Class.forName("android.support.v7.widget.ActivityChooserModel");
        Method get = model.getMethod("get", android.content.Context.class, String.class);
        get.setAccessible(true);
        Intent chooser = (Intent) model.getMethod("getIntent").invoke(get.invoke(null, activity, ShareActionProvider.DEFAULT_SHARE_HISTORY_FILE_NAME));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("IP: 192.0.2.11 Name: Classic public", send.getStringExtra(Intent.EXTRA_TEXT));
        Field listener = ShareActionProvider.class.getDeclaredField("mOnShareTargetSelectedListener");
        listener.setAccessible(true);
        ((ShareActionProvider.OnShareTargetSelectedListener) listener.get(provider)).onShareTargetSelected(provider, send);
        waitUntil(() -> !standIn.reports().isEmpty());
        assertEquals("share", standIn.reports().get(0).get("message").getAsString());
    }

    @Test
    public void ftpScreenChangesBothPasswords() {
        GameserverConfigsFragment configs = openConfigs(101);
        clickRow(configs, "FTP and server settings");
        waitUntil(() -> currentFragment(activity) instanceof GameserverSettingsFragment);
        BaseListFragment ftp = loaded(currentFragment(activity));
        String rows = all(ftp);
        assertTrue(rows.contains("FTP user | gs101 | \nFTP password | f**********1 | "));
        assertTrue(rows.contains("Log FTP user | gs101-logs | \nLog FTP password | l**********1 | "));
        clickRow(ftp, "FTP password");
        apply("new-ftp-pass");
        waitUntil(() -> "new-ftp-pass".equals(server(101).get("ftppass").getAsString()));
        clickRow(ftp, "Log FTP password");
        apply("new-log-pass");
        waitUntil(() -> "new-log-pass".equals(server(101).get("ftplogpass").getAsString()));
        assertEquals("Status", ShadowToast.getTextOfLatestToast());
    }

    private void apply(String text) {
        waitUntil(() -> activity.getFragmentManager().findFragmentByTag("Edit Text") != null);
        Dialog dialog = ((TextEditDialogFragment) activity.getFragmentManager().findFragmentByTag("Edit Text")).getDialog();
        ((EditText) dialog.findViewById(R.id.editTextValue)).setText(text);
        dialog.findViewById(R.id.applyButton).performClick();
        waitUntil(() -> activity.getFragmentManager().findFragmentByTag("Edit Text") == null);
    }
}
