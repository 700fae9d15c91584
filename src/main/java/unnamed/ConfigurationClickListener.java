/*
 * Opens the settings screen for one configuration when its row is tapped:
 * GameserverConfigAdapter.getView attaches one listener per row, and onClick swaps a
 * GameserverConfigFragment for that configuration's id into the container.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import de.seltevik.fournetplayersapp.R;
import de.seltevik.fournetplayersapp.model.FNPConfiguration;

final class ConfigurationClickListener implements android.view.View.OnClickListener
{

    final GameserverConfigAdapter adapter;
    final FNPConfiguration configuration;


    /**
     * The view's context must be an Activity or the cast throws; the back-stack entry lets the
     * back key return to the list.
     */
    @Override
    public final void onClick(View view) {
        ((Activity) view.getContext())
            .getFragmentManager()
            .beginTransaction()
            .replace(R.id.container, GameserverConfigFragment.newInstance(configuration.id))
            .addToBackStack("ConfigurationSettings")
            .commit();

    }

    ConfigurationClickListener(GameserverConfigAdapter adapter, FNPConfiguration configuration) {
        this.adapter = adapter;
        this.configuration = configuration;
    }
}
