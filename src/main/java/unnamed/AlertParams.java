/*
 * Plain holder of every value an alert builder can set before create(). Fields are package-visible
 * and written directly by the builder code, and only the context and its inflater are fixed at
 * construction.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * Values collected for an AlertBuilder before create().
 */
final class AlertParams {
    final Context context;
    final LayoutInflater inflater;
    CharSequence title, message, positiveButtonText, negativeButtonText, neutralButtonText;
    View customTitleView, view;
    Drawable icon;
    /**
     * The spacing values belong with viewSpacingSpecified; they only describe padding for the
     * custom view.
     */
    int iconId, iconAttrId, viewLayoutResId, viewSpacingLeft, viewSpacingTop, viewSpacingRight, viewSpacingBottom;
    boolean viewSpacingSpecified, isMultiChoice, isSingleChoice;
    /**
     * Dialogs start cancelable unless the builder turns it off.
     */
    boolean cancelable = true;
    /**
     * Starts at -1, which is no valid list position, so a single-choice list begins with nothing
     * selected.
     */
    int checkedItem = -1;
    DialogInterface.OnClickListener positiveButtonListener, negativeButtonListener, neutralButtonListener, onClickListener;
    DialogInterface.OnMultiChoiceClickListener onCheckboxClickListener;
    DialogInterface.OnCancelListener cancelListener;
    DialogInterface.OnDismissListener dismissListener;
    DialogInterface.OnKeyListener keyListener;
    AdapterView.OnItemSelectedListener onItemSelectedListener;
    CharSequence[] items;
    boolean[] mCheckedItems;
    Cursor cursor;
    /**
     * Column names read from cursor, an alternative source to items.
     */
    String labelColumn, checkedColumn;
    ListAdapter adapter;

    AlertParams(Context context) {
        this.context = context;
        // The inflater comes from the same context the dialog uses, so inflated views pick up its
        // theme.
        this.inflater = LayoutInflater.from(context);
    }
}
