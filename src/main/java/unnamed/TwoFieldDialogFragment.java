/*
 * Dialog with two text fields and save, cancel and skip buttons. onCreateDialog inflates the
 * layout and keeps both fields in package-private fields that PositiveClickListener reads. The
 * three click listeners forward to the public listener, which the caller sets before the user
 * presses a button.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import de.seltevik.fournetplayersapp.R;

public class TwoFieldDialogFragment extends DialogFragment {
    static final String logTag = TwoFieldDialogFragment.class.getSimpleName();

    TextView firstView;
    TextView secondView;
    /**
     * Stays null until the caller sets it, and each button listener checks for null.
     */
    public DialogActionListener listener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.two_edit_fields, null);
        // If either id is missing, its view stays null, and PositiveClickListener then does not
        // save.
        if (view != null) {
            firstView = (TextView) view.findViewById(R.id.firstTextView);
            secondView = (TextView) view.findViewById(R.id.secondTextView);
        }
        String save = getString(R.string.settings_save);
        String cancel = getString(R.string.settings_cancel);
        String skip = getString(R.string.settings_skip);
        // Save is the positive button, cancel the negative and skip the neutral. Each listener
        // gets this fragment so it can reach the views and the listener.
        builder.setView(view)
                // Add action buttons
                .setPositiveButton(save, new PositiveClickListener(this))
                .setNegativeButton(cancel, new NegativeClickListener(this))
                .setNeutralButton(skip, new NeutralClickListener(this));
        return builder.create();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
