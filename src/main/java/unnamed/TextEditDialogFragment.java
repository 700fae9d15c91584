/*
 * Shows a dialog for editing one text value, with a title, a hint and an input mode taken from the
 * arguments that newInstance sets. onCreateDialog inflates the layout, fills in the stored text,
 * wires the apply button to onClick and the cancel button to a separate listener. On apply,
 * onClick compares the text with the value the dialog opened with, then asks the callback either
 * to confirm or to validate. A returned error message is shown in red and keeps the dialog open.
 */
package unnamed;

import de.seltevik.fournetplayersapp.R;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public final class TextEditDialogFragment extends DialogFragment implements View.OnClickListener   {
    /**
     * Package-private so that EditTextTouchListener can clear it.
     */
    EditText edit;
    private   TextView input;
    private   Button   apply;
    private   Button   cancel;
    private   TextView detail;

    /**
     * Must be set before apply is tapped; while it is null, apply does nothing and the dialog
     * stays open.
     */
    public TextEditCallback callback;
    /**
     * The text passed in at creation, used to tell whether the user changed anything.
     */
    private String originalText;

    /**
     * The arguments bundle keeps these values when the fragment is re-created, and onCreateDialog
     * reads them again then.
     */
    public static TextEditDialogFragment newInstance(String head, String text, String details, int modus) {
        TextEditDialogFragment frag = new TextEditDialogFragment();

        Bundle bundle = new Bundle();
        bundle.putString("textEditDialogFragment.name", head);
        bundle.putString("textEditDialogFragment.edit", text);
        bundle.putString("textEditDialogFragment.detail", details);
        bundle.putInt("textEditDialogFragment.modus", modus);
        frag.setArguments(bundle);
        return frag;
    }

    @Override
    public final void onClick(View view) {
        if (this.callback != null) {
            // Text unchanged: the callback decides whether the dialog closes; null is yes, as on cancel.
            if (this.originalText != null && this.originalText.contentEquals(this.edit.getText().toString())) {
                if (!Boolean.FALSE.equals(this.callback.confirm())) {
                    this.dismiss();
                }
                return;
            }

            // Changed text goes to validate: a non-null return is shown as the error, and null
            // lets the dialog close.
            String message = this.callback.validate(this, this.edit.getText().toString());
            if (message != null) {
                this.detail.setText(message);
                this.detail.setTextColor(this.getResources().getColor(R.color.red));
                this.detail.setVisibility(View.VISIBLE);
                return;
            }

            this.dismiss();
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity());

        View root     = this.getActivity().getLayoutInflater().inflate(R.layout.dialog_fragment_textedit, null);
        builder.setView(root);

        this.edit   = (EditText) root.findViewById(R.id.editTextValue);
        this.input  = (TextView) root.findViewById(R.id.inputText);
        this.apply  = (Button)   root.findViewById(R.id.applyButton);
        this.cancel = (Button)   root.findViewById(R.id.cancelButton);
        this.detail = (TextView) root.findViewById(R.id.detailText);

        this.edit.setOnTouchListener(new EditTextTouchListener(this));

        EditText edit  = this.edit;
        TextView input = this.input;
        Bundle args = this.getArguments();
        if (args != null) {
            // modus 1 gives multi-line text, 2 a signed integer and 3 a decimal number; any other
            // value keeps the layout's input type.
            switch (args.getInt("textEditDialogFragment.modus")) {
                case 1:
                    edit.setMaxLines(0);
                    edit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                    break;
                case 2:
                    edit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
                    break;
                case 3:
                    edit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    break;
            }
            String text = args.getString("textEditDialogFragment.edit");
            edit.setText(text);
            // Puts the cursor after the last character; a null text skips this.
            if (text != null) edit.setSelection(text.length());

            this.originalText = text;

            input.setText(args.getString("textEditDialogFragment.name"));
            String details = args.getString("textEditDialogFragment.detail");
            // A null or empty details string leaves the layout's own hint in place.
            if (details != null && !details.isEmpty()) edit.setHint(details);
        }
        this.apply.setOnClickListener(this);
        this.cancel.setOnClickListener(new TextEditCancelClickListener(this));
        return builder.create();
    }
}
