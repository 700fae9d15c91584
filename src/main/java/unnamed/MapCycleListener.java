/*
 * Notified with the sent map list after the server confirms a save.
 */
package unnamed;

import java.util.ArrayList;

public interface MapCycleListener {
    void onMapCycleSaved(ArrayList list);
}
