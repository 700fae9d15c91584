/*
 * A confirmed stop sets the configuration's status to 3 and redraws, so the row that showed stop
 * now shows start and delete.
 */
package unnamed;

// The confirm listener
final class StopConfirmListener implements ConfirmListener {
    final ConfigStopClickListener stopListener;

    @Override
    public final void onConfirm() {
        stopListener.configuration.status = 3;
        stopListener.adapter.notifyDataSetChanged();
    }

    StopConfirmListener(ConfigStopClickListener stopListener) {
        this.stopListener = stopListener;
    }
}
