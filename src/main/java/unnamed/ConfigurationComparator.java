package unnamed;

import de.seltevik.fournetplayersapp.model.FNPConfiguration;

import java.util.Comparator;

// The comparator
final class ConfigurationComparator implements Comparator {
    final GameserverConfigAdapter adapter;

    @Override
    public final int compare(Object first, Object second) {
        FNPConfiguration configuration = (FNPConfiguration) first;
        FNPConfiguration otherConfiguration = (FNPConfiguration) second;
        int rank = configuration.id;
        int otherRank = otherConfiguration.id;
        // active configurations are ranked above all inactive ones
        if (configuration.status == 2) {
            // For example, active id 7 becomes 15000007 and outranks inactive id 900, and
            // otherRank - rank sorts descending. This ranking holds only while ids stay below
            // 15000000.
            rank += 15000000;
        }
        if (otherConfiguration.status == 2) {
            otherRank += 15000000;
        }
        return otherRank - rank;
    }

    ConfigurationComparator(GameserverConfigAdapter adapter) {
        this.adapter = adapter;
    }
}
