/*
 * A themed AppCompat dialog that builds its content in onCreate from values held in a
 * DialogController, which the constructor creates. The controller's values must be in place before
 * the dialog is first created, because onCreate reads them once. It inflates the chosen layout and
 * fills the title, message, custom view, list and up to three buttons from those values, hiding
 * panels left empty. It also sets up scroll indicators, natively from API 23 and with separate
 * indicator views below that. Afterwards the controller holds the views it found, and key events
 * reach its scroll view before the dialog's default handling.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatDialog;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import de.seltevik.fournetplayersapp.R;

public final class AppAlertDialog extends AppCompatDialog implements DialogInterface {
    /**
     * Holds every setting read by onCreate and, after it runs, the views found in the layout; it
     * is created once per dialog and shared with the key handlers.
     */
    final DialogController controller;

    /**
     * The theme id is resolved before super(), so getContext() is already themed when the
     * controller is built from it and from the dialog's window.
     */
    protected AppAlertDialog(Context context, int theme) {
        super(context, resolveThemeId(context, theme));
        this.controller = new DialogController(this.getContext(), this, this.getWindow());
    }

    /**
     * Ids at or above 16777216 are used as given; anything smaller, such as 0, is replaced by the
     * resourceId that alertDialogTheme resolves to in the context's theme, following references
     * because the last argument is true.
     */
    static int resolveThemeId(Context context, int selectedThemeId) {
        if (selectedThemeId >= 16777216) {
            return selectedThemeId;
        } else {
            TypedValue outValue = new TypedValue();
            context.getTheme().resolveAttribute(R.attr.alertDialogTheme, outValue, true);
            return outValue.resourceId;
        }
    }

    /**
     * The title goes to both the window and the controller, because onCreate reads
     * controller.title to fill the title view and to decide whether the top panel stays visible.
     */
    @Override
    public final void setTitle(CharSequence title) {
        super.setTitle(title);
        this.controller.setTitle(title);
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Get the layout
        DialogController controller = this.controller;
        // Use the alternate layout if it is set and selected
        int layoutResId = controller.altLayoutResource != 0 && controller.altLayoutMode == 1
                ? controller.altLayoutResource : controller.layoutResource;
        // setContentView must run first, since every lookup below searches the layout it inflates;
        // parentPanel and its panels are expected to exist in that layout.
        controller.dialog.setContentView(layoutResId);

        // Find the panels
        View parentPanel = controller.window.findViewById(R.id.parentPanel);
        View topPanel = parentPanel.findViewById(R.id.topPanel);
        View contentPanel = parentPanel.findViewById(R.id.contentPanel);
        View buttonPanel = parentPanel.findViewById(R.id.buttonPanel);
        ViewGroup customPanel = (ViewGroup)parentPanel.findViewById(R.id.customPanel);
        // An int flag, 1 or 0: a view set on the controller wins over a layout resource, which is
        // inflated against customPanel for its layout params but not attached yet.
        int hasCustomView;
        View customView;
        if(controller.customView != null) {
            hasCustomView=1;
            customView = controller.customView;
        }else if(controller.customLayoutResource != 0) {
            hasCustomView=1;
            customView = LayoutInflater.from(controller.context)
                    .inflate(controller.customLayoutResource, customPanel, false);
        }else{
            hasCustomView=0;
            customView = null;
        }

        // Set the alt-focusable IME flag unless a suitable custom view is present
        boolean useCustomView = (hasCustomView != 0)
                && DialogController.canTextInput(customView);
        // When canTextInput reports true for the custom view, the flag stays clear, so the window
        // keeps its normal input-method behaviour for text entry in that view.
        if (!useCustomView) {
            controller.window.setFlags(
                    WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM,
                    WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        }
        if (hasCustomView != 0) {
            FrameLayout custom = (FrameLayout) controller.window.findViewById(R.id.custom);
            // The custom view fills the custom frame; the frame's padding is changed only when
            // hasCustomPadding is set.
            custom.addView(customView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            if (controller.hasCustomPadding) {
                custom.setPadding(
                        controller.customPaddingLeft,
                        controller.customPaddingTop,
                        controller.customPaddingRight,
                        controller.customPaddingBottom);
            }
            // With a list also present, the custom panel's weight drops to 0 so it no longer
            // shares leftover height; the cast requires customPanel to sit in a LinearLayout.
            if (controller.listView != null) {
                ((LinearLayout.LayoutParams) customPanel.getLayoutParams()).weight = 0;
            }
        } else {
            customPanel.setVisibility(View.GONE);
        }

        // Look up the panels inside the custom panel as well
        View customTopPanel = customPanel.findViewById(R.id.topPanel);
        View customContentPanel = customPanel.findViewById(R.id.contentPanel);
        View customButtonPanel = customPanel.findViewById(R.id.buttonPanel);
        // findViewById returns null when customPanel holds no view with that id; resolvePanel gets
        // the custom copy first and the default panel second, and its results are used for the
        // title, content and buttons below.
        ViewGroup topPanelViewGroup = DialogController.resolvePanel(customTopPanel, topPanel);
        ViewGroup contentPanelViewGroup = DialogController.resolvePanel(customContentPanel, contentPanel);
        ViewGroup buttonPanelViewGroup = DialogController.resolvePanel(customButtonPanel, buttonPanel);

        // Setup the scrolling view
        controller.scrollView = (NestedScrollView) controller.window.findViewById(R.id.scrollView);
        // The scroll view is made non-focusable and not a nested-scrolling child; key events still
        // reach it through onKeyDown and onKeyUp below.
        controller.scrollView.setFocusable(false);
        controller.scrollView.setNestedScrollingEnabled(false);

        // Start to setup the content aspect of it
        controller.messageTextView = (TextView) contentPanelViewGroup.findViewById(android.R.id.message);
        // messageTextView is null when the content panel has no android.R.id.message; the message,
        // the list swap and the hiding of the content panel are then all skipped.
        if (controller.messageTextView != null) {
            if (controller.message != null) {
                // Show the message text
                controller.messageTextView.setText(controller.message);
            } else {
                // Remove the message view
                controller.messageTextView.setVisibility(View.GONE);
                controller.scrollView.removeView(controller.messageTextView);

                // If there is a list, replace the scrollview with the list
                if (controller.listView != null) {
                    // The list takes the scroll view's exact index in its parent, so it keeps the
                    // same place among the siblings and fills it fully.
                    ViewGroup scrollParent = (ViewGroup) controller.scrollView.getParent();
                    int childIndex = scrollParent.indexOfChild(controller.scrollView);
                    scrollParent.removeViewAt(childIndex);
                    scrollParent.addView(controller.listView, childIndex,
                            new ViewGroup.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT));
                } else {
                    // With neither a message nor a list, the whole content panel is hidden.
                    contentPanelViewGroup.setVisibility(View.GONE);
                }

            }
        }

        // Set up the various buttons and their click handlers
        int whichButtons = 0;
        // Each button gets the shared buttonHandler even when hidden, and each shown button sets
        // one bit in whichButtons: 1 positive, 2 negative, 4 neutral, so positive plus neutral
        // gives 5. The button panel must contain all three button ids, since each lookup is used
        // without a null check.
        controller.positiveButton = (Button) buttonPanelViewGroup.findViewById(android.R.id.button1);
        controller.positiveButton.setOnClickListener(controller.buttonHandler);
        // isEmpty treats both null and empty text as no button.
        if (TextUtils.isEmpty(controller.positiveButtonText)) {
            controller.positiveButton.setVisibility(View.GONE);
        } else {
            controller.positiveButton.setText(controller.positiveButtonText);
            controller.positiveButton.setVisibility(View.VISIBLE);
            whichButtons = 1;
        }
        controller.negativeButton = (Button) buttonPanelViewGroup.findViewById(android.R.id.button2);
        controller.negativeButton.setOnClickListener(controller.buttonHandler);
        if (TextUtils.isEmpty(controller.negativeButtonText)) {
            controller.negativeButton.setVisibility(View.GONE);
        } else {
            controller.negativeButton.setText(controller.negativeButtonText);
            controller.negativeButton.setVisibility(View.VISIBLE);
            whichButtons |= 2;
        }
        controller.neutralButton = (Button) buttonPanelViewGroup.findViewById(android.R.id.button3);
        controller.neutralButton.setOnClickListener(controller.buttonHandler);
        if (TextUtils.isEmpty(controller.neutralButtonText)) {
            controller.neutralButton.setVisibility(View.GONE);
        } else {
            controller.neutralButton.setText(controller.neutralButtonText);
            controller.neutralButton.setVisibility(View.VISIBLE);
            whichButtons |= 4;
        }

        // Hide the button bar if we have no (visible) buttons
        if(whichButtons == 0){
            // whichButtons stays 0 only when all three button texts are empty.
            buttonPanelViewGroup.setVisibility(View.GONE);
        }

        // Configure the icon and title and hide the relevant UI if not present
        if(controller.customTitleView != null) {
            // We have an alternative view that we've been asked to show as title.
            // Add the custom view to the top panel view.
            final ViewGroup.LayoutParams lp;
            // The custom title is inserted at index 0, so it sits before the panel's other
            // children, at full width and as tall as its content.
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            topPanelViewGroup.addView(controller.customTitleView, 0, lp);
            // hide the default title ui
            controller.window.findViewById(R.id.title_template).setVisibility(View.GONE);
        }else{
            // Configure the icon view
            controller.iconView = (ImageView) controller.window.findViewById(android.R.id.icon);

            // Show the title only if there is one
            boolean hasTitle = !TextUtils.isEmpty(controller.title);
            // iconView is looked up before this check because both branches change it.
            if(hasTitle) {
                controller.titleTextView = (TextView) controller.window.findViewById(R.id.alertTitle);
                controller.titleTextView.setText(controller.title);
                // Use the icon resource or drawable if one is set
                if (controller.iconId != 0) {
                    // An icon resource id takes priority over a drawable when both are set.
                    controller.iconView.setImageResource(controller.iconId);
                } else if (controller.icon != null) {
                    controller.iconView.setImageDrawable(controller.icon);
                } else {
                    // No icon: give the title the icon's padding and hide the icon
                    controller.titleTextView.setPadding(controller.iconView.getPaddingLeft(),
                            controller.iconView.getPaddingTop(),
                            controller.iconView.getPaddingRight(),
                            controller.iconView.getPaddingBottom());
                    controller.iconView.setVisibility(View.GONE);
                }
            }else{
                // No title: hide the title template, the icon and the top panel
                controller.window.findViewById(R.id.title_template).setVisibility(View.GONE);
                controller.iconView.setVisibility(View.GONE);
                topPanelViewGroup.setVisibility(View.GONE);
            }
        }

        // Variables to get the visibility
        final boolean customPanelVisible = customPanel != null && customPanel.getVisibility() != View.GONE;
        final boolean topPanelHasContent = topPanelViewGroup != null && topPanelViewGroup.getVisibility() != View.GONE;
        final boolean buttonPanelHasContent = buttonPanelViewGroup != null && buttonPanelViewGroup.getVisibility() != View.GONE;

        // Show the spacer when there are no buttons
        if (!buttonPanelHasContent && contentPanelViewGroup != null) {
            // The spacer is shown only when the button panel ended up hidden; a layout without it
            // is skipped.
            View divider = contentPanelViewGroup.findViewById(R.id.textSpacerNoButtons);
            if (divider != null) {
                divider.setVisibility(View.VISIBLE);
            }
        }

        if (topPanelHasContent) {
            // Only clip scrolling content to padding if we have a title
            if (controller.scrollView != null) {
                // clipToPadding is switched on only when the title panel is visible; otherwise it
                // keeps the value the layout gives it.
                controller.scrollView.setClipToPadding(true);
            }
        }

        // Scroll indicators are only set up without a visible custom panel
        if(!customPanelVisible){
            // Setup the scroll indicator up and down on the list or the scroll view
            ViewGroup indicatorView;
            // When a list is present, it replaces the scroll view as the view whose edges get
            // indicators.
            if(controller.listView != null) {
                indicatorView = controller.listView;
            }else{
                indicatorView = controller.scrollView;
            }
            if(indicatorView != null) {
                // Each visible panel asks for the indicator on its side: title and buttons give
                // TOP|BOTTOM, buttons alone give only BOTTOM, and neither gives 0.
                int showIndicators = (topPanelHasContent ? ViewCompat.SCROLL_INDICATOR_TOP : 0)
                        | (buttonPanelHasContent ? ViewCompat.SCROLL_INDICATOR_BOTTOM : 0);

                // Search for the two indicators
                View indicatorUpper = controller.window.findViewById(R.id.scrollIndicatorUp);
                View indicatorLower = controller.window.findViewById(R.id.scrollIndicatorDown);

                // From API 23 the view draws its own indicators, set through a mask covering both
                // edges, so both separate indicator views are removed from the content panel.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){

                    ViewCompat.setScrollIndicators(indicatorView, showIndicators,
                            ViewCompat.SCROLL_INDICATOR_TOP | ViewCompat.SCROLL_INDICATOR_BOTTOM);

                    if(indicatorUpper != null) {
                        contentPanelViewGroup.removeView(indicatorUpper);
                    }
                    if(indicatorLower != null) {
                        contentPanelViewGroup.removeView(indicatorLower);
                    }

                }else{
                    // Remove the indicators that are not needed
                    if(indicatorUpper != null && (showIndicators & ViewCompat.SCROLL_INDICATOR_TOP) == 0) {
                        // Below API 23 the separate views are kept only for edges requested in
                        // showIndicators; a removed view is nulled so the checks below treat it as
                        // absent.
                        contentPanelViewGroup.removeView(indicatorUpper);
                        indicatorUpper = null;
                    }
                    if(indicatorLower != null && (showIndicators & ViewCompat.SCROLL_INDICATOR_BOTTOM) == 0) {
                        contentPanelViewGroup.removeView(indicatorLower);
                        indicatorLower = null;
                    }

                    // Update the remaining indicators as the content scrolls
                    if(indicatorUpper != null || indicatorLower != null) {
                        // With a message, the scroll view drives the indicators: a scroll listener
                        // tracks changes, and the posted runnable runs from the message queue
                        // after onCreate returns.
                        if(controller.message != null) {
                            // case text
                            controller.scrollView.setOnScrollChangeListener(new ScrollChangeListener(controller, indicatorUpper, indicatorLower));
                            controller.scrollView.post(new ViewSyncRunnable(controller, indicatorUpper, indicatorLower));
                        }else if (controller.listView != null) {
                            // With only a list, the list's scroll listener and a posted runnable
                            // get the same two indicator views.
                            controller.listView.setOnScrollListener(new ScrollSyncListener(controller, indicatorUpper, indicatorLower));
                            controller.listView.post(new DelayedLayoutRunnable(controller, indicatorUpper, indicatorLower));
                        } else {
                            // neither text nor list, so we have to delete both!
                            if(indicatorUpper != null) {
                                contentPanelViewGroup.removeView(indicatorUpper);
                            }
                            if(indicatorLower != null) {
                                contentPanelViewGroup.removeView(indicatorLower);
                            }
                        }
                    }
                }
            }
        }
        // Handle the list adapter
        ListView listView = controller.listView;
        // The adapter is attached only when both the list and its adapter are set; this is the
        // last step, so returning early skips nothing else.
        if(listView == null || controller.listAdapter == null){
            return;
        }
        listView.setAdapter(controller.listAdapter);
        int selectionIndex = controller.checkedItem;
        // A checkedItem above -1 marks a preselected row, which is checked and scrolled to; -1
        // means none.
        if (selectionIndex > -1) {
            listView.setItemChecked(selectionIndex, true);
            listView.setSelection(selectionIndex);
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        DialogController controller = this.controller;
        // The scroll view gets each key first, so keys it handles scroll the content and only
        // unhandled keys reach the default dialog handling; while scrollView is null every key
        // goes straight to the default.
        if (controller.scrollView != null && controller.scrollView.executeKeyEvent(event)) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        DialogController controller = this.controller;
        // Key releases take the same route as presses, so a key the scroll view handles is
        // consumed on both.
        if (controller.scrollView != null && controller.scrollView.executeKeyEvent(event)) {
            return true;
        } else {
            return super.onKeyUp(keyCode, event);
        }
    }
}
