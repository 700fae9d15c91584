package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.CursorAdapter;
import android.widget.ListView;

/**
 * Shows one checkable row per cursor row. The text and checked state come from the columns that
 * owner names.
 */
final class CheckableCursorAdapter extends CursorAdapter {
    final AlertParams owner;
    final ListView listView;
    final DialogController resources;

    private final int textColumnIndex;
    private final int checkedColumnIndex;

    CheckableCursorAdapter(AlertParams alertParams, Context context, Cursor cursor,
                           ListView listView, DialogController resources) {
        // False turns off auto-requery, so the adapter does not reload the cursor itself.
        super(context, cursor, false);
        owner = alertParams;
        this.listView = listView;
        this.resources = resources;
        final Cursor cursor2 = getCursor();
        // Column indices are resolved once. A missing column throws IllegalArgumentException here,
        // and a null cursor fails here too.
        textColumnIndex = cursor2.getColumnIndexOrThrow(owner.labelColumn);
        checkedColumnIndex = cursor2
                .getColumnIndexOrThrow(owner.checkedColumn);
    }

    @Override
    public final void bindView(View view, Context context, Cursor cursor) {
        ((CheckedTextView) view.findViewById(android.R.id.text1))
                .setText(cursor.getString(textColumnIndex));
        // Only a stored value of exactly 1 checks the row. The state is kept in the ListView by
        // row position.
        listView.setItemChecked(cursor.getPosition(),
                cursor.getInt(checkedColumnIndex) == 1);
    }

    @Override
    public final View newView(Context context, Cursor cursor, ViewGroup parent) {
        return owner.inflater.inflate(resources.multiChoiceItemLayout, parent, false);
    }
}
