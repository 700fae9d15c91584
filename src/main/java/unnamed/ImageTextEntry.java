/*
 * Row with an icon and one line of text. getView inflates the layout for a new row or takes the
 * holder stored as a recycled row's tag, then binds the icon and text.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class ImageTextEntry extends BaseEntry{
    public ImageTextEntry(int iconResource, String mainText, String headerText, ClickAction listener) {
        super(iconResource, mainText, headerText, listener);
    }

    public ImageTextEntry(String mainText, ClickAction listener) {
        // This base constructor supplies a default icon and stores the listener, which getView
        // does not wire to the row.
        super(mainText, listener);
    }

    @Override
    public final View getView(LayoutInflater inflater, View view, ViewGroup viewGroup) {
        View rowView;
        ImageTextHolder imageTextHolder;
        if (view == null) {
            rowView = inflater.inflate(2130968620, viewGroup, false);
            imageTextHolder = new ImageTextHolder(rowView);
            rowView.setTag(imageTextHolder);
        } else {
            rowView = view;
            // The cast holds only while the adapter hands back rows of this same view type.
            imageTextHolder = (ImageTextHolder) view.getTag();
        }
        imageTextHolder.icon.setImageResource(this.iconResource);
        imageTextHolder.text.setText(this.mainText);
        return rowView;
    }

    public static final int VIEW_TYPE = ImageTextHolder.class.hashCode();

    @Override
    public final int getViewType() {
        return VIEW_TYPE;
    }
}
