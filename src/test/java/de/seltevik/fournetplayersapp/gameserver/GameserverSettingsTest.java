/*
 * Covers the share menu and the FTP settings screen reached from the configurations list. The
 * share test registers an activity for plain-text send intents, reads the fragment's private share
 * menu item by reflection, and has the ShareActionProvider build its target submenu. It then
 * clicks the only target and checks the started intent and the report standIn receives. The FTP
 * test opens the settings screen from its row, checks the shown user names and masked passwords,
 * and changes both passwords through the text edit dialog, checking each change in standIn.
 */
package de.seltevik.fournetplayersapp.gameserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.ShareActionProvider;
import android.view.MenuItem;
import android.view.SubMenu;
import android.widget.EditText;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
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
        ComponentName target = new ComponentName("org.example.chat", "org.example.chat.ShareActivity");
        // Without a registered activity that handles ACTION_SEND with text/plain, the provider
        // would have no target to offer.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(target);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addIntentFilterForActivity(target, new IntentFilter(Intent.ACTION_SEND, "text/plain"));
        GameserverConfigsFragment f = openConfigs(101);
        // shareItem is private, so it is read by reflection after openConfigs, once the menu has
        // been inflated.
        Field item = GameserverConfigsFragment.class.getDeclaredField("shareItem");
        item.setAccessible(true);
        // the item of the action bar's menu, as the fragment inflated it
        MenuItem share = (MenuItem) item.get(f);
        assertEquals(R.id.menu_item_share, share.getItemId());
        // The item is only enabled once the share text can be built, so the test waits for that
        // before using it.
        waitUntil(share::isEnabled);
        ShareActionProvider provider = (ShareActionProvider) MenuItemCompat.getActionProvider(share);
        // A RoboMenu submenu gives the provider a menu to fill, as the action bar would when the
        // share button is pressed.
        SubMenu targets = new RoboMenu(activity).addSubMenu("share");
        provider.onPrepareSubMenu(targets);
        // the app that takes the send intent itself is offered and started
        ((RoboMenuItem) targets.getItem(0)).click();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(target, started.getComponent());
        assertEquals("IP: 192.0.2.11 Name: Classic public", started.getStringExtra(Intent.EXTRA_TEXT));
        // The pick is also reported to standIn asynchronously, so the test waits for the first
        // report and then checks its message.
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
        // The password rows show masked text, not the values stored in standIn.
        assertTrue(rows.contains("FTP user | gs101 | \nFTP password | f**********1 | "));
        assertTrue(rows.contains("Log FTP user | gs101-logs | \nLog FTP password | l**********1 | "));
        clickRow(ftp, "FTP password");
        apply("new-ftp-pass");
        // The new password is checked in standIn's stored server, not on screen, because the row
        // shows it masked.
        waitUntil(() -> "new-ftp-pass".equals(server(101).get("ftppass").getAsString()));
        clickRow(ftp, "Log FTP password");
        apply("new-log-pass");
        waitUntil(() -> "new-log-pass".equals(server(101).get("ftplogpass").getAsString()));
        // The last toast after both changes reads "Status".
        assertEquals("Status", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Waits for the "Edit Text" dialog fragment, types the text, applies it, and waits until the
     * fragment is removed, so the next call opens a fresh dialog.
     */
    private void apply(String text) {
        waitUntil(() -> activity.getFragmentManager().findFragmentByTag("Edit Text") != null);
        Dialog dialog = ((TextEditDialogFragment) activity.getFragmentManager().findFragmentByTag("Edit Text")).getDialog();
        ((EditText) dialog.findViewById(R.id.editTextValue)).setText(text);
        dialog.findViewById(R.id.applyButton).performClick();
        waitUntil(() -> activity.getFragmentManager().findFragmentByTag("Edit Text") == null);
    }
}
