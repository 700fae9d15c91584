package unnamed;

import android.util.Log;
import android.view.View;

/**
 * Row button handler. The tag must be the Integer row index set in getView; any other tag is only
 * logged, and nothing is reported.
 */
final class TextAreaClickListener implements View.OnClickListener {
    final SettingsAdapter adapter;

    TextAreaClickListener(SettingsAdapter a) {
        adapter = a;
    }

    @Override
    public final void onClick(View view) {
        if (view.getTag() instanceof Integer) {
            int i = ((Integer) view.getTag()).intValue();
            adapter.getItem(i);
            if (adapter.listener != null)
                adapter.listener.onIndexChanged(i);
        } else {
            Log.e(SettingsAdapter.logTag, (new StringBuilder()).append("OnClick Event. Integer expected. Instead:").append(view.getTag()).toString());
        }
    }
}
