/*
 * Drives the root folder of a game server configuration through ConfigScreenBase helpers: it opens
 * the screen, clicks a row, answers the dialog the row opens, and waits for the success toast. It
 * then reads standIn's stored JSON and the rendered rows to check that both changed. The other
 * tests cover a refused request, which must leave the stored value and the switch unchanged, and
 * the clear icon of the text field, which is checked by synthetic touches at measured x positions.
 */
package de.seltevik.fournetplayersapp.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.CompoundButton;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import de.seltevik.fournetplayersapp.R;
import unnamed.GameserverConfigFragment;

/** Job 2: each kind of setting of the root folder is edited, saved in the stand-in and shown. */
public class SettingEditTest extends ConfigScreenBase {

    @Test
    public void eachKindOfSettingIsSavedAndShown() {
        // Each edit below waits for its own toast before the next row is clicked, so only one
        // dialog and one request are in flight at a time.
        GameserverConfigFragment screen = openConfig(101, 1001);
        String saved = activity.getString(R.string.notification_save_success);

        clickRow(screen, setting(11));
        typeInto("Edit Integer", "20");
        waitForToast(saved + ": 20");
        clickRow(screen, setting(12));
        typeInto("Edit Float", "2.5");
        waitForToast(saved + ": 2.5");
        clickRow(screen, setting(16));
        typeInto("Edit Text", "New name");
        waitForToast(saved + ": New name");
        clickRow(screen, setting(17));
        typeInto("Edit Text Area", "Hello\nthere");
        waitForToast(saved + ": Hello\nthere");

        // The single-choice setting saves on the item click alone; the toast shows the label of
        // item 2, while the stored value is the index 2.
        clickRow(screen, setting(13));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        waitForToast(saved + ": Hard");

        // The multi-choice row opens its dialog from its own button rather than from a row click,
        // and it needs the positive button to save.
        rowView(screen, setting(14)).findViewById(R.id.gridBtnOpen).performClick();
        waitUntil(() -> true);
        // The latest dialog is read only after the wait, so the choices dialog that the button
        // just opened is the one fetched.
        AlertDialog choices = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(choices).clickOnItem(1);
        choices.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Only the success prefix is awaited here, because this toast's suffix is not checked.
        waitForToast(saved);

        ((CompoundButton) rowView(screen, setting(15)).findViewById(R.id.switchControl)).performClick();
        waitForToast("Friendly fire " + activity.getString(R.string.integer_activated));

        assertEquals(20, stored(11).get("value").getAsInt());
        assertEquals(2.5, stored(12).get("value").getAsDouble(), 1e-6);
        assertEquals("New name", stored(16).get("value").getAsString());
        assertEquals("Hello\nthere", stored(17).get("value").getAsString());
        assertEquals(2, stored(13).get("value").getAsInt());
        // The array is compared in its JSON text form, so element order and the lack of spaces are
        // part of the check.
        assertEquals("[0,1,2]", stored(14).get("value").toString());
        assertTrue(stored(15).get("value").getAsBoolean());
        String rows = rows(screen);
        // Rows are "label|value|" lines; the switch row shows no value text, and the multi-choice
        // row shows its button label "Edit".
        assertTrue(rows, rows.contains("Max players|20|\nGravity|2.5|\nDifficulty|Hard|\nGame modes|Edit|\n"
                + "Friendly fire||\nHost name|New name|\n"));
        assertTrue(((CompoundButton) rowView(screen, setting(15)).findViewById(R.id.switchControl)).isChecked());
    }

    @Test
    public void refusedSwitchShowsTheErrorAndTurnsBack() {
        GameserverConfigFragment screen = openConfig(101, 1001);
        // The request made by the next click is answered with 500, so the switch must go back to
        // its previous state.
        standIn.failNext(500, "down");
        ((CompoundButton) rowView(screen, setting(15)).findViewById(R.id.switchControl)).performClick();
        waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast())
                .startsWith(activity.getString(R.string.request_failed_error)));
        // Both standIn and the widget still hold false, which shows the optimistic toggle was
        // undone.
        assertFalse(stored(15).get("value").getAsBoolean());
        assertFalse(((CompoundButton) rowView(screen, setting(15)).findViewById(R.id.switchControl)).isChecked());
    }

    @Test
    public void clearIconEmptiesTheFieldButATapBesideItDoesNot() {
        GameserverConfigFragment screen = openConfig(101, 1001);
        clickRow(screen, setting(16));
        waitUntil(() -> activity.getFragmentManager().findFragmentByTag("Edit Text") != null);
        EditText field = (EditText) ((DialogFragment) activity.getFragmentManager().findFragmentByTag("Edit Text"))
                .getDialog().findViewById(R.id.editTextValue);
        // The field must be laid out before its width and the bounds of its icon mean anything.
        waitUntil(() -> field.getWidth() > 0);
        // Index 2 of getCompoundDrawables is the right drawable, the clear icon; only its width is
        // used to place the taps.
        int icon = field.getCompoundDrawables()[2].getBounds().width();
        // With a width of 400 and an icon of 40, this taps at x 350, left of the icon, so the text
        // must stay.
        tap(field, field.getWidth() - icon - 10);
        assertEquals("Demo server", field.getText().toString());
        // The same numbers give x 380, the middle of the icon, which must empty the field.
        tap(field, field.getWidth() - icon / 2);
        assertEquals("", field.getText().toString());
    }

    /** Lifts a finger at x inside the field, the event carrying screen and view coordinates as a real one. */
    private static void tap(EditText field, float x) {
        int[] screen = new int[2];
        field.getLocationOnScreen(screen);
        long now = SystemClock.uptimeMillis();
        // The event is built at screen coordinates, so its raw position matches a real touch, and
        // y 5 puts it just inside the top edge.
        MotionEvent up = MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, screen[0] + x, screen[1] + 5, 0);
        // Shifting by the view's screen location makes the view-local x equal the x passed in,
        // which is what the field's touch handling compares against its width.
        up.offsetLocation(-screen[0], -screen[1]);
        field.dispatchTouchEvent(up);
    }

    @Test
    public void refusedValueShowsTheErrorAndKeepsTheStoredOne() {
        GameserverConfigFragment screen = openConfig(101, 1001);
        clickRow(screen, setting(11));
        // 99 is answered with a 400 error; the toast text is the request-failed string followed by
        // that code.
        typeInto("Edit Integer", "99");
        waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast())
                .startsWith(activity.getString(R.string.request_failed_error) + " 400"));
        // 16 is the value the setting had when the screen opened, and it is unchanged by the
        // refused request.
        assertEquals(16, stored(11).get("value").getAsInt());
    }
}
