/*
 * Walks from the server list to one configuration screen as a user would, then offers helpers that
 * find rows by a predicate on adapter items, click them, read their texts, fill edit dialogs, wait
 * for toasts and look up objects in the server's stored JSON.
 */
package de.seltevik.fournetplayersapp.config;

import android.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;

import java.util.function.Predicate;
import com.google.gson.JsonObject;

import org.robolectric.shadows.ShadowToast;

import de.seltevik.fournetplayersapp.AppTestBase;
import de.seltevik.fournetplayersapp.MainActivity;
import de.seltevik.fournetplayersapp.R;
import de.seltevik.fournetplayersapp.model.FNPConfiguration;
import de.seltevik.fournetplayersapp.model.server.FNPGameserver;
import de.seltevik.fournetplayersapp.model.settings.FNPBasicSetting;

import unnamed.BaseListFragment;
import unnamed.GameserverConfigFragment;
import unnamed.GameserverConfigsFragment;

/** Opens the configuration screen as a user does: server list row, then configuration row. */
public abstract class ConfigScreenBase extends AppTestBase {
    /**
     * Set by openConfig, which the instance helpers such as typeInto need to have run first.
     */
    protected MainActivity activity;

    protected GameserverConfigFragment openConfig(int serverId, int configId) {
        signIn("player@example.org", "Secret-123");
        activity = launch();
        // After signIn the launch lands on the server list, whose row is picked by serverId.
        clickRow((BaseListFragment) currentFragment(activity),
                item -> item instanceof FNPGameserver && ((FNPGameserver) item).serverId == serverId);
        waitUntil(() -> currentFragment(activity) instanceof GameserverConfigsFragment);
        BaseListFragment configs = (BaseListFragment) currentFragment(activity);
        Predicate<Object> row = item -> item instanceof FNPConfiguration && ((FNPConfiguration) item).id == configId;
        // The configurations load after the fragment appears, so the row is awaited before it is
        // built and clicked.
        waitUntil(() -> position(configs, row) >= 0);
        // This row is clicked through its own view's listener, unlike clickRow, which goes through
        // the list's item click.
        rowView(configs, row).performClick();
        waitUntil(() -> currentFragment(activity) instanceof GameserverConfigFragment
                && ((BaseListFragment) currentFragment(activity)).adapter != null);
        return (GameserverConfigFragment) currentFragment(activity);
    }

    protected static Predicate<Object> setting(int id) {
        return item -> item instanceof FNPBasicSetting && ((FNPBasicSetting) item).settingId == id;
    }

    /** Clicks the row whose item passes the test, as the list does (its header rows counted). */
    protected static void clickRow(BaseListFragment fragment, Predicate<Object> test) {
        waitUntil(() -> position(fragment, test) >= 0);
        ListView list = fragment.listView.getWrappedList();
        // Adapter positions leave out header views while ListView positions count them, so with
        // one header, adapter index 3 is clicked as list position 4.
        int pos = position(fragment, test) + list.getHeaderViewsCount();
        list.performItemClick(list.getAdapter().getView(pos, null, list), pos, list.getAdapter().getItemId(pos));
        waitUntil(() -> true);
    }

    protected static int position(BaseListFragment fragment, Predicate<Object> test) {
        // Returns -1 while the adapter is null or no item matches; the first match wins.
        for (int i = 0; fragment.adapter != null && i < fragment.adapter.getCount(); i++) {
            if (test.test(fragment.adapter.getItem(i))) {
                return i;
            }
        }
        return -1;
    }

    /** The row view the list gets for the item. */
    protected static View rowView(BaseListFragment fragment, Predicate<Object> test) {
        // Only valid once position finds the item; the view is newly built, not the one on screen.
        return fragment.adapter.getView(position(fragment, test), null, fragment.listView.getWrappedList());
    }

    /** The texts of every row, one line a row, texts joined by "|". */
    protected static String rows(BaseListFragment fragment) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < fragment.adapter.getCount(); i++) {
            b.append(rowTexts(fragment.adapter.getView(i, null, fragment.listView.getWrappedList()))).append('\n');
        }
        return b.toString();
    }

    protected static String rowTexts(View view) {
        StringBuilder b = new StringBuilder();
        if (view instanceof TextView) {
            // Every TextView adds its text and a "|", even when empty, and unlike texts hidden
            // views count too; label Port with value 27015 reads "Port|27015|".
            b.append(((TextView) view).getText()).append('|');
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            b.append(rowTexts(((ViewGroup) view).getChildAt(i)));
        }
        return b.toString();
    }

    /** Types the text into the open edit dialog of that tag and applies it. */
    protected void typeInto(String tag, String text) {
        waitUntil(() -> activity.getFragmentManager().findFragmentByTag(tag) != null);
        DialogFragment dialog = (DialogFragment) activity.getFragmentManager().findFragmentByTag(tag);
        ((EditText) dialog.getDialog().findViewById(R.id.editTextValue)).setText(text);
        dialog.getDialog().findViewById(R.id.applyButton).performClick();
    }

    protected static void waitForToast(String text) {
        // String.valueOf turns a missing toast into "null", so the wait lasts until the latest
        // toast has exactly this text.
        waitUntil(() -> text.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    /** The stand-in's stored object of that id (configuration, setting, admin tool). */
    protected static JsonObject stored(int id) {
        synchronized (standIn.state()) {
            // The lock is held only while searching; the object returned is the live node of the
            // server's state.
            return find(standIn.state().get("accounts"), id);
        }
    }

    private static JsonObject find(JsonElement node, int id) {
        Iterable<JsonElement> children = node.isJsonArray() ? node.getAsJsonArray()
                : node.isJsonObject() ? node.getAsJsonObject().asMap().values() : java.util.List.of();
        // Objects with an "email" key never match, so an account that shares the id is passed
        // over, though its children are still searched.
        if (node.isJsonObject() && node.getAsJsonObject().has("id") && !node.getAsJsonObject().has("email")
                && node.getAsJsonObject().get("id").getAsInt() == id) {
            return node.getAsJsonObject();
        }
        // Depth-first, so the first match in document order wins; null if none, for example after
        // a deletion.
        for (JsonElement child : children) {
            JsonObject hit = find(child, id);
            if (hit != null) {
                return hit;
            }
        }
        return null;
    }
}
