/*
 * Opens MapCycleFragment for the configuration in the main container, adds it to the back stack,
 * and registers a MapcycleListListener so that a saved cycle is written back.
 */
package unnamed;

import de.seltevik.fournetplayersapp.MainActivity;
import de.seltevik.fournetplayersapp.R;

import java.util.ArrayList;

final class SubConfigClickHandler implements ClickAction {
    final ConfigAdapter adapter;

    SubConfigClickHandler(ConfigAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(Object item) {
        // The fragment gets a shallow copy, so config.mapCycle changes only when the listener
        // stores a saved list.
        ArrayList temp = new ArrayList<>(adapter.config.mapCycle);
        MapCycleFragment fragment = MapCycleFragment.newInstance(temp, adapter.config.id);
        MainActivity.getCurrentInstance().getFragmentManager().beginTransaction().
                replace(R.id.container, fragment).addToBackStack("SubConfigMapcycle").commit();
        // Set after commit(), which only schedules the transaction, so the listener is in place
        // before the fragment runs.
        fragment.listener = new MapcycleListListener(this);
    }
}
