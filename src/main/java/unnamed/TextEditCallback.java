/*
 * Hooks that the text dialog calls on apply: confirm when the text is unchanged, validate when it
 * has changed.
 */
package unnamed;

public interface TextEditCallback {
    Boolean confirm();

    String validate(TextEditDialogFragment dialog, String field);
}
