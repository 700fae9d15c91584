/*
 * The fragment's handler posts this for delayed saves; when it runs, it passes the fragment's
 * current map list to saveMapCycle.
 */
package unnamed;

final class AutoSaveRunnable implements Runnable {
    final MapCycleFragment fragment;

    AutoSaveRunnable(MapCycleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        this.fragment.saveMapCycle(this.fragment.mapSettings);
    }
}
