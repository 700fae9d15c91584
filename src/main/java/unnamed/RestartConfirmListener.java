/*
 * A confirmed restart sets the configuration's status to 5 and redraws; as that is not 2, the
 * adapter files it as inactive.
 */
package unnamed;

// The confirm listener
final class RestartConfirmListener implements ConfirmListener {
    final ConfigRestartClickListener clickListener;

    @Override
    public final void onConfirm() {
        clickListener.configuration.status = 5;
        clickListener.adapter.notifyDataSetChanged();
    }

    RestartConfirmListener(ConfigRestartClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
