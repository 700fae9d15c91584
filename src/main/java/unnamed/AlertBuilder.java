/*
 * Turns the settings collected in an AlertParams into a ready AppAlertDialog. Callers fill the
 * public params field and then call create. create copies the title, icon, message, buttons, list
 * and custom view into the new dialog's DialogController. It then sets the cancel, dismiss and key
 * listeners on the dialog itself. When the builder is made, the params context is wrapped in the
 * resolved dialog theme.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

public final class AlertBuilder {
    /**
     * Mutable holder the caller fills before create. create only reads it and never resets it, so
     * a second create call builds a dialog from the same values.
     */
    public final AlertParams params;
    /**
     * Theme id passed on to the AppAlertDialog constructor; with the public constructor it is
     * already the id resolved for the context.
     */
    private final int theme;

    /**
     * Constructor using a context for this builder and the {@link AppAlertDialog} it creates.
     * The context determines the {@link AppAlertDialog}'s theme.
     */
    public AlertBuilder(final Context context) {
        // The theme is resolved here from the context with 0 passed in, and the private
        // constructor resolves the result once more for the wrapper context.
        this(context, AppAlertDialog.resolveThemeId(context, 0));
    }
    
    private AlertBuilder(final Context context, final int theme) {
        this.params = new AlertParams(new ContextThemeWrapper(context, AppAlertDialog.resolveThemeId(context, theme)));
        this.theme = theme;
    }
    
    public final AppAlertDialog create() {
        final AppAlertDialog dialog = new AppAlertDialog(this.params.context, this.theme);
        final AlertParams params = this.params;
        final DialogController controller = dialog.controller;
        // A custom title view replaces everything in the else branch: the title text and all three
        // icon sources are ignored when it is set.
        if (params.customTitleView != null) {
            controller.customTitleView = params.customTitleView;
        } else {
            if (params.title != null) {
                controller.setTitle(params.title);
            }
            // The three icon sources are applied one after another: drawable, then resource id,
            // then theme attribute. Each later one reaches the controller after the earlier ones,
            // and setting the drawable clears any earlier icon id.
            if (params.icon != null) {
                final Drawable icon = params.icon;
                controller.icon = icon;
                controller.iconId = 0;
                if (controller.iconView != null) {
                    if (icon != null) {
                        controller.iconView.setVisibility(View.VISIBLE);
                        controller.iconView.setImageDrawable(icon);
                    } else {
                        controller.iconView.setVisibility(View.GONE);
                    }
                }
            }
            if (params.iconId != 0) {
                controller.setIcon(params.iconId);
            }
            // The attribute is looked up in the controller's context theme with references
            // resolved, and its resourceId is then used as an icon resource id.
            if (params.iconAttrId != 0) {
                final int iconAttrId = params.iconAttrId;
                final TypedValue value = new TypedValue();
                controller.context.getTheme().resolveAttribute(iconAttrId, value, true);
                controller.setIcon(value.resourceId);
            }
        }
        if (params.message != null) {
            final CharSequence message = controller.message = params.message;
            if (controller.messageTextView != null) {
                controller.messageTextView.setText(message);
            }
        }
        // Each button is set only when its text is non-null.
        if (params.positiveButtonText != null) {
            controller.setButton(DialogInterface.BUTTON_POSITIVE, params.positiveButtonText, params.positiveButtonListener, null);
        }
        if (params.negativeButtonText != null) {
            controller.setButton(DialogInterface.BUTTON_NEGATIVE, params.negativeButtonText, params.negativeButtonListener, null);
        }
        if (params.neutralButtonText != null) {
            controller.setButton(DialogInterface.BUTTON_NEUTRAL, params.neutralButtonText, params.neutralButtonListener, null);
        }
        // a list is shown when items, a cursor or an adapter were given
        if (params.items != null || params.cursor != null || params.adapter != null) {
            // The list view is inflated with no parent from the controller's list layout, and it
            // is handed to the controller at the end of this block.
            final ListView listView = (ListView) params.inflater.inflate(controller.listLayout, null);
            final ListAdapter adapter;
            // Multi-choice lists use checkable adapters: the item array when no cursor is given,
            // otherwise the cursor. Other lists pick a row layout by single-choice mode, then
            // prefer the cursor, then the caller's adapter, then the item array.
            if (params.isMultiChoice) {
                adapter = params.cursor == null
                        ? new CheckedItemAdapter(params, params.context, controller.multiChoiceItemLayout, params.items, listView)
                        : new CheckableCursorAdapter(params, params.context, params.cursor, listView, controller);
            } else {
                final int layout;
                if (params.isSingleChoice) {
                    layout = controller.singleChoiceItemLayout;
                } else {
                    layout = controller.listItemLayout;
                }
                adapter = params.cursor != null
                        ? new SimpleCursorAdapter(params.context, layout, params.cursor, new String[]{params.labelColumn}, new int[]{android.R.id.text1})
                        : params.adapter != null ? params.adapter : new CharSequenceAdapter(params.context, layout, params.items);
            }
            controller.listAdapter = adapter;
            controller.checkedItem = params.checkedItem;
            // A plain click listener takes precedence; the checkbox listener is attached only when
            // no plain one is set.
            if (params.onClickListener != null) {
                listView.setOnItemClickListener(new ItemClickListener(params, controller));
            } else if (params.onCheckboxClickListener != null) {
                listView.setOnItemClickListener(new MultiChoiceItemClickListener(params, listView, controller));
            }
            if (params.onItemSelectedListener != null) {
                listView.setOnItemSelectedListener(params.onItemSelectedListener);
            }
            if (params.isSingleChoice) {
                listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            } else if (params.isMultiChoice) {
                listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
            }
            controller.listView = listView;
        }
        // A custom view object wins over a layout resource id, and setting either one clears the
        // other on the controller. Padding is copied only when spacing was specified; otherwise
        // custom padding is turned off.
        if (params.view != null) {
            if (params.viewSpacingSpecified) {
                final View view = params.view;
                final int spacingLeft = params.viewSpacingLeft;
                final int spacingTop = params.viewSpacingTop;
                final int spacingRight = params.viewSpacingRight;
                final int spacingBottom = params.viewSpacingBottom;
                controller.customView = view;
                controller.customLayoutResource = 0;
                controller.hasCustomPadding = true;
                controller.customPaddingLeft = spacingLeft;
                controller.customPaddingTop = spacingTop;
                controller.customPaddingRight = spacingRight;
                controller.customPaddingBottom = spacingBottom;
            } else {
                controller.customView = params.view;
                controller.customLayoutResource = 0;
                controller.hasCustomPadding = false;
            }
        } else if (params.viewLayoutResId != 0) {
            final int viewLayoutResId = params.viewLayoutResId;
            controller.customView = null;
            controller.customLayoutResource = viewLayoutResId;
            controller.hasCustomPadding = false;
        }
        // A cancelable dialog is also made to cancel on an outside touch; a non-cancelable one
        // leaves that setting as the dialog had it.
        dialog.setCancelable(this.params.cancelable);
        if (this.params.cancelable) {
            dialog.setCanceledOnTouchOutside(true);
        }
        dialog.setOnCancelListener(this.params.cancelListener);
        dialog.setOnDismissListener(this.params.dismissListener);
        if (this.params.keyListener != null) {
            dialog.setOnKeyListener(this.params.keyListener);
        }
        return dialog;
    }
}
