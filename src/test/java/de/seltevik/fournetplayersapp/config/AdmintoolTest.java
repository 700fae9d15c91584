/*
 * Switches admin tools of configuration 1001 and checks the toast, the switch and the server's
 * stored "active" flag. In the default data Statistics is on and Plugin base, Map voting and
 * Classic statistics are off, so the second test's refusals follow from those states.
 */
package de.seltevik.fournetplayersapp.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CompoundButton;

import org.junit.Test;

import de.seltevik.fournetplayersapp.R;
import unnamed.GameServerSettingsFragment;
import unnamed.GameserverConfigFragment;

/** Job 4: admin tools are switched on and off, conflicts are refused, settings open as a folder. */
public class AdmintoolTest extends ConfigScreenBase {

    @Test
    public void switchingToolsPostsAndDeletesThemAndSettingsOpenAsFolder() {
        GameserverConfigFragment screen = openConfig(101, 1001);
        // Success toasts read the tool's name, a space and the ADMINTOOL_SETTINGS_UPDATED text.
        String updated = " " + activity.getString(R.string.ADMINTOOL_SETTINGS_UPDATED);

        CompoundButton base = toolSwitch(screen, 34);
        base.performClick();
        waitForToast("Plugin base" + updated);
        assertTrue(stored(34).get("active").getAsBoolean());
        assertTrue(base.isChecked());

        CompoundButton stats = toolSwitch(screen, 31);
        stats.performClick();
        // The stored flag is polled before the toast, which checks that the request reached the
        // server and not only that the app reacted.
        waitUntil(() -> !stored(31).get("active").getAsBoolean());
        waitForToast("Statistics" + updated);
        assertFalse(stats.isChecked());
        // toolSwitch builds a new row view from the adapter, so this checks the adapter's data,
        // not the widget that was clicked.
        assertFalse(toolSwitch(screen, 31).isChecked());

        // Clicking the row itself rather than its switch opens the tool's settings as a folder
        // screen.
        clickRow(screen, setting(31));
        waitUntil(() -> currentFragment(activity) instanceof GameServerSettingsFragment);
        GameServerSettingsFragment folder = (GameServerSettingsFragment) currentFragment(activity);
        waitUntil(() -> folder.adapter != null);
        // Each row gives label and value, each followed by "|"; Show on join has an empty value,
        // hence "||".
        assertEquals("Top list size|10|\nShow on join||\n", rows(folder));
    }

    @Test
    public void missingCompanionOrActiveEnemyRefusesTheSwitch() {
        GameserverConfigFragment screen = openConfig(101, 1001);

        CompoundButton voting = toolSwitch(screen, 33);
        voting.performClick();
        waitForToast(activity.getString(R.string.ADMINTOOL_SETTINGS_CONCLICT_NOTREQUIRED) + " [Plugin base]");
        assertFalse(voting.isChecked());

        CompoundButton classic = toolSwitch(screen, 32);
        classic.performClick();
        waitForToast(activity.getString(R.string.ADMINTOOL_SETTINGS_CONCLICT_RESTRICTED) + " [Statistics]");
        assertFalse(classic.isChecked());

        assertFalse(stored(33).get("active").getAsBoolean());
        assertFalse(stored(32).get("active").getAsBoolean());
    }

    private static CompoundButton toolSwitch(GameserverConfigFragment screen, int id) {
        return (CompoundButton) rowView(screen, setting(id)).findViewById(R.id.switchControl);
    }
}
