/*
 * Handles a successful map-cycle save. It shows a long toast on MainActivity's current instance
 * and, if a listener is set, passes it the list that was sent. Only onSuccess is overridden here.
 */
package unnamed;

import android.widget.Toast;

import de.seltevik.fournetplayersapp.MainActivity;
import de.seltevik.fournetplayersapp.R;

import java.util.ArrayList;
import java.util.List;

final class SaveMapCycleCallback extends ErrorHandler {
    final MapCycleFragment fragment;
    final ArrayList settings;


    SaveMapCycleCallback(MapCycleFragment fragment, ArrayList settings) {
        super();
        this.fragment = fragment;
        this.settings = settings;
    }


    @Override
    public final void onSuccess(List list) {
        Toast.makeText(MainActivity.getCurrentInstance(), R.string.successful_saved_mapcycle, Toast.LENGTH_LONG).show();
        if (this.fragment.listener != null) {
            this.fragment.listener.onMapCycleSaved(this.settings);
        }

    }
}
