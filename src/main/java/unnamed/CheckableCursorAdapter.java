/*
 * Adapts a cursor to a multi-choice ListView. Column indexes are resolved once in the constructor.
 * newView inflates the controller's multi-choice row layout, and bindView sets each row's label
 * and pushes its checked state into the ListView.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.CursorAdapter;
import android.widget.ListView;

/**
 * Shows one checkable row per cursor row. The text and checked state come from the columns named
 * in params.
 */
final class CheckableCursorAdapter extends CursorAdapter {
    final AlertParams params;
    final ListView listView;
    final DialogController controller;

    private final int textColumnIndex;
    private final int checkedColumnIndex;

    CheckableCursorAdapter(AlertParams params, Context context, Cursor cursor,
                           ListView listView, DialogController controller) {
        // With autoRequery set to false, the adapter does not requery the cursor on content
        // changes.
        super(context, cursor, false);
        this.params = params;
        this.listView = listView;
        this.controller = controller;
        final Cursor adapterCursor = getCursor();
        // getColumnIndexOrThrow makes construction fail with IllegalArgumentException if either
        // named column is missing from the cursor.
        textColumnIndex = adapterCursor.getColumnIndexOrThrow(params.labelColumn);
        checkedColumnIndex = adapterCursor
                .getColumnIndexOrThrow(params.checkedColumn);
    }

    @Override
    public final void bindView(View view, Context context, Cursor cursor) {
        ((CheckedTextView) view.findViewById(android.R.id.text1))
                .setText(cursor.getString(textColumnIndex));
        // The checked state is kept in the ListView, keyed by cursor position. Only an integer
        // value of exactly 1 counts as checked, so 0 or 2 leave the row unchecked.
        listView.setItemChecked(cursor.getPosition(),
                cursor.getInt(checkedColumnIndex) == 1);
    }

    @Override
    public final View newView(Context context, Cursor cursor, ViewGroup parent) {
        return params.inflater.inflate(controller.multiChoiceItemLayout, parent, false);
    }
}
