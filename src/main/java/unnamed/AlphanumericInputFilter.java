/*
 * Rejects typed or pasted text that contains anything other than ASCII letters, digits and
 * hyphens, showing a toast and dropping the whole inserted chunk.
 */
package unnamed;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.Toast;

import de.seltevik.fournetplayersapp.MainActivity;
import de.seltevik.fournetplayersapp.R;

final class AlphanumericInputFilter implements InputFilter {
    final InputDialogFragment dialog;

    AlphanumericInputFilter(InputDialogFragment inputDialogFragment) {
        dialog = inputDialogFragment;
    }

    @Override
    public final CharSequence filter(CharSequence source, int start, int end,
                               Spanned dest, int dstart, int dend) {
        // Only the inserted source is checked, so pasting "ab_c" drops all four characters, while
        // a deletion (empty source) always passes. Returning "" removes the insertion; returning
        // source keeps it.
        if (source.length() > 0 && !source.toString().matches("^([a-zA-Z0-9-])+$")) {
            Toast.makeText(MainActivity.getCurrentInstance(), R.string.alphanumeric_filter_error, Toast.LENGTH_SHORT).show();
            source = "";
        }
        return source;
    }
}
