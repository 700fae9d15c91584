package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * List row showing an icon and a single line of text.
 */
public final class ImageTextEntry extends BaseEntry{
    public ImageTextEntry(int i, String mainText, String headerText, ClickAction listener) {
        super(i, mainText, headerText, listener);
    }

    public ImageTextEntry(String str, ClickAction listener) {
        super(str, listener);
    }

    @Override
    public final View getView(LayoutInflater inflater, View view, ViewGroup viewGroup) {
        View view2;
        ImageTextHolder imageTextHolder;
        // A recycled row keeps its holder in the tag, so findViewById runs only when a row is
        // first inflated.
        if (view == null) {
            view2 = inflater.inflate(2130968620, viewGroup, false);
            imageTextHolder = new ImageTextHolder(view2);
            view2.setTag(imageTextHolder);
        } else {
            view2 = view;
            imageTextHolder = (ImageTextHolder) view.getTag();
        }
        imageTextHolder.icon.setImageResource(this.iconResource);
        imageTextHolder.text.setText(this.mainText);
        return view2;
    }

    /**
     * Derived from the holder class hash, so every ImageTextEntry reports the same value.
     */
    public static final int VIEW_TYPE = ImageTextHolder.class.hashCode();

    @Override
    public final int getViewType() {
        return VIEW_TYPE;
    }
}
