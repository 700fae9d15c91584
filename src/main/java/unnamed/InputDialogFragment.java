/*
 * Dialog that pairs a spinner of choices with a text field. newInstance stores the choices,
 * selected index, initial text and flag in the arguments bundle and keeps the callback in a field.
 * onCreateDialog reads them back, inflates the layout and wires OkClickListener and
 * CancelClickListener, which read spinner, editText and callback from this fragment. The callback
 * is not in the bundle, so a fragment recreated by the system has a null callback, and OK then
 * calls nothing.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import de.seltevik.fournetplayersapp.R;

import java.util.ArrayList;

public class InputDialogFragment extends DialogFragment {

    /**
     * Package-private so OkClickListener can call it. It is only set through newInstance.
     */
    InputDialogListener callback;

    private static final String logTag = InputDialogFragment.class.getSimpleName();
    private ArrayList<String> items;
    private int selectedIndex;
    private String initialText;
    /**
     * Defaults to true, which stays in effect when no arguments bundle exists.
     */
    private boolean charsOnly = true;
    Spinner spinner;
    EditText editText;
    private Button positiveButton;
    private Button negativeButton;

    /**
     * charsOnly is unboxed when it is put into the bundle, so passing null throws
     * NullPointerException.
     */
    public static InputDialogFragment newInstance(
            ArrayList<String> items,
            int selectedIndex,
            String initialText,
            Boolean charsOnly,
            InputDialogListener callback) {
        InputDialogFragment frag = new InputDialogFragment();
        frag.callback = callback;
        Bundle args = new Bundle();
        args.putStringArrayList("spinner.entries", items);
        args.putInt("spinner.entry", selectedIndex);
        args.putString("edit.text.text", initialText);
        args.putBoolean("edit.text.char.only", charsOnly);
        frag.setArguments(args);
        return frag;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // With no arguments (a fragment not made by newInstance), items stays null and the other
        // fields keep their defaults.
        Bundle args = getArguments();
        if (args != null) {
            this.items = args.getStringArrayList("spinner.entries");
            this.selectedIndex = args.getInt("spinner.entry");
            this.initialText = args.getString("edit.text.text");
            this.charsOnly = args.getBoolean("edit.text.char.only");
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Get the layout inflater
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.spinner_edittext_dialog, null);
        builder.setView(dialogView);
        // findViewById returns null if an id is missing from the layout. Only the spinner is
        // null-checked below; editText is used without a check.
        spinner = (Spinner) dialogView.findViewById(R.id.spinner);
        editText = (EditText) dialogView.findViewById(R.id.editText);
        positiveButton = (Button) dialogView.findViewById(R.id.buttonPositive);
        negativeButton = (Button) dialogView.findViewById(R.id.buttonNegative);

        if (spinner != null) {
            // Create an ArrayAdapter using the string array and a default spinner layout
            ArrayAdapter<String> adapter = new ArrayAdapter<>(
                    inflater.getContext(),
                    android.R.layout.simple_spinner_dropdown_item,
                    items);
            spinner.setAdapter(adapter);
            // selectedIndex is passed straight to the spinner; with no arguments it is 0.
            spinner.setSelection(selectedIndex);
        }

        // The caret goes to the end of the preset text, so "abc" puts it at position 3. The
        // alphanumeric filter is attached only in this branch, so with empty or null initial text
        // the field accepts any characters.
        if (initialText != null && !initialText.isEmpty()) {
            editText.setText(initialText);
            editText.setSelection(initialText.length());
            editText.setFilters( new InputFilter[]{ new AlphanumericInputFilter(this) });
        }

        // Without the flag, the layout's own input type stays in effect.
        if (charsOnly) {
            // Plain text without suggestions.
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        }


        // Add action buttons
        builder.setPositiveButton(R.string.ok, new OkClickListener(this));
        builder.setNegativeButton(R.string.cancel, new CancelClickListener(this));
        builder.setTitle(R.string.input);

        return builder.create();
    }
}
