/*
 * Handles a text-area row's edit button by reading the row position from the button's tag and
 * passing it to the adapter's index listener, if one is set.
 */
package unnamed;

import android.util.Log;
import android.view.View;

final class TextAreaClickListener implements View.OnClickListener {
    final SettingsAdapter adapter;

    TextAreaClickListener(SettingsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        // The tag is set by the adapter's getView; any other tag is only logged.
        if (view.getTag() instanceof Integer) {
            int position = ((Integer) view.getTag()).intValue();
            adapter.getItem(position);
            if (adapter.listener != null)
                adapter.listener.onIndexChanged(position);
        } else {
            Log.e(SettingsAdapter.logTag, (new StringBuilder()).append("OnClick Event. Integer expected. Instead:").append(view.getTag()).toString());
        }
    }
}
