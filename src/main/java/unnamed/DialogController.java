/*
 * Holds the texts, views, layouts and button state of one AppAlertDialog, along with its context
 * and window. Setters only store values, except setTitle, which also updates a title view once one
 * exists. The static helpers pick a panel, check text input and toggle scroll indicators by scroll
 * position.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * State of an AppAlertDialog, filled by AlertBuilder and read when the dialog is created.
 */
final class DialogController {
    final Context context;
    final AppAlertDialog dialog;
    final Window window;
    CharSequence title, message, positiveButtonText, negativeButtonText, neutralButtonText;
    View customView, customTitleView;
    int customLayoutResource, customPaddingLeft, customPaddingTop, customPaddingRight, customPaddingBottom;
    boolean hasCustomPadding;
    ListView listView;
    ListAdapter listAdapter;
    /**
     * -1 is no valid position, so nothing starts checked.
     */
    int checkedItem = -1;
    NestedScrollView scrollView;
    TextView messageTextView, titleTextView;
    ImageView iconView;
    Drawable icon;
    int iconId;
    Button positiveButton, negativeButton, neutralButton;
    View.OnClickListener buttonHandler;
    int layoutResource, altLayoutResource, altLayoutMode, listLayout, multiChoiceItemLayout, singleChoiceItemLayout, listItemLayout;

    DialogController(Context context, AppAlertDialog dialog, Window window) {
        this.context = context;
        this.dialog = dialog;
        this.window = window;
    }

    final void setTitle(CharSequence title) {
        this.title = title;
        // Before the view is created only the field is set, and the stored title is applied later.
        if (this.titleTextView != null) {
            this.titleTextView.setText(title);
        }
    }

    final void setIcon(int resId) {
        // Clearing the drawable makes the resource id the icon source.
        this.icon = null;
        this.iconId = resId;
    }

    /**
     * Only the button text is kept; listener and message are not used.
     */
    final void setButton(int whichButton, CharSequence text, DialogInterface.OnClickListener listener, Message msg) {
        if (whichButton == DialogInterface.BUTTON_POSITIVE) {
            this.positiveButtonText = text;
        } else if (whichButton == DialogInterface.BUTTON_NEGATIVE) {
            this.negativeButtonText = text;
        } else if (whichButton == DialogInterface.BUTTON_NEUTRAL) {
            this.neutralButtonText = text;
        }
    }

    static boolean canTextInput(View view) {
        // True when the view accepts text, such as an EditText.
        return view.onCheckIsTextEditor();
    }

    static ViewGroup resolvePanel(View customPanel, View defaultPanel) {
        // A custom panel wins; otherwise the default one is used.
        return (ViewGroup) (customPanel != null ? customPanel : defaultPanel);
    }

    static void manageScrollIndicators(View content, View upper, View lower) {
        if (upper != null) {
            // canScrollVertically(-1) is true when content is hidden above, so the upper indicator
            // shows only then; INVISIBLE keeps its layout space.
            upper.setVisibility(content.canScrollVertically(-1) ? View.VISIBLE : View.INVISIBLE);
        }
        if (lower != null) {
            // Direction 1 checks for content below the visible area.
            lower.setVisibility(content.canScrollVertically(1) ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
