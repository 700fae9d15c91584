/*
 * Row made of two buttons, each with its own text, optional text color, optional left icon and
 * click action; the base entry carries only the header. getView binds both sides into a new or
 * recycled row. It wires each button to a small listener that calls the matching action when
 * clicked. The value -1 marks an unset color or icon.
 */
package unnamed;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class TwoButtonEntry extends BaseEntry {
    public ClickAction firstListener;
    public ClickAction secondListener;
    public String secondText;
    public String firstText;
    public int firstIcon;
    public int secondIcon;
    public int firstTextColor;
    public int secondTextColor;

    public TwoButtonEntry(int firstTextColor, int firstButtonIconResourceId, ClickAction firstButtonClickListener, String firstButtonText,
                          int secondTextColor, int secondButtonIconResId,
                          ClickAction secondButtonClickListener, String secondButtonText,
                          String headerText) {
        // No main text and no object reference are set; getView reads neither the base icon nor
        // mainText.
        super(null, null, headerText);
        this.firstTextColor = firstTextColor;
        this.firstIcon = firstButtonIconResourceId;
        this.firstListener = firstButtonClickListener;
        this.firstText = firstButtonText;
        this.secondTextColor = secondTextColor;
        this.secondIcon = secondButtonIconResId;
        this.secondListener = secondButtonClickListener;
        this.secondText = secondButtonText;
    }

    @Override
    public final View getView(LayoutInflater inflater, View view, ViewGroup viewGroup) {
        View rowView;
        TwoButtonHolder twoButtonHolder;
        if (view == null) {
            rowView = inflater.inflate(2130968625, viewGroup, false);
            twoButtonHolder = new TwoButtonHolder(rowView);
            rowView.setTag(twoButtonHolder);
        } else {
            rowView = view;
            twoButtonHolder = (TwoButtonHolder) view.getTag();
        }
        twoButtonHolder.firstButton.setText(this.firstText);
        twoButtonHolder.secondButton.setText(this.secondText);
        Resources resources = inflater.getContext().getResources();
        // New listeners are set on every bind and replace those of the entry the recycled row
        // showed before, so clicks always reach this entry.
        twoButtonHolder.firstButton.setOnClickListener(new FirstButtonClickListener(this));
        twoButtonHolder.secondButton.setOnClickListener(new SecondButtonClickListener(this));
        // A color of -1 leaves the button's current text color as it is. Any other value is looked
        // up as a color resource id through the inflater's context.
        if (this.firstTextColor != -1) {
            twoButtonHolder.firstButton.setTextColor(resources.getColor(this.firstTextColor));
        }
        if (this.secondTextColor != -1) {
            twoButtonHolder.secondButton.setTextColor(resources.getColor(this.secondTextColor));
        }
        // The icon goes to the left drawable; 0 leaves top, right and bottom empty.
        // -1 clears the icon a recycled row may still show, as the layout has none.
        if (this.firstIcon != -1) {
            twoButtonHolder.firstButton.setCompoundDrawablesWithIntrinsicBounds(this.firstIcon, 0, 0, 0);
        } else {
            twoButtonHolder.firstButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        if (this.secondIcon != -1) {
            twoButtonHolder.secondButton.setCompoundDrawablesWithIntrinsicBounds(this.secondIcon, 0, 0, 0);
        } else {
            twoButtonHolder.secondButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        return rowView;
    }

    public static final int VIEW_TYPE = TwoButtonHolder.class.hashCode();

    @Override
    public final int getViewType() {
        return VIEW_TYPE;
    }
}
