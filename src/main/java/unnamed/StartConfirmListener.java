/*
 * A confirmed start sets the configuration's status to 1 and redraws; not being 2, the row keeps
 * start and delete buttons.
 */
package unnamed;

// The confirm listener
final class StartConfirmListener implements ConfirmListener {
    final ConfigStartClickListener startListener;

    @Override
    public final void onConfirm() {
        startListener.configuration.status = 1;
        startListener.adapter.notifyDataSetChanged();
    }

    StartConfirmListener(ConfigStartClickListener startListener) {
        this.startListener = startListener;
    }
}
