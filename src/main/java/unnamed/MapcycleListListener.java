/*
 * Stores a saved map-cycle list on the configuration reached through the click handler's adapter,
 * replacing the previous list.
 */
package unnamed;

import java.util.ArrayList;

final class MapcycleListListener implements MapCycleListener {
    final SubConfigClickHandler owner;

    MapcycleListListener(SubConfigClickHandler owner){
        this.owner = owner;
    }

    @Override
    public final void onMapCycleSaved(ArrayList list) {
        owner.adapter.config.mapCycle = list;
    }
}
