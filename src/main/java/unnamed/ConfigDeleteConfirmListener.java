/*
 * Marks the deleted configuration with a new status and asks the adapter to redraw.
 */
package unnamed;

// The confirm listener
final class ConfigDeleteConfirmListener implements ConfirmListener {
    final ConfigDeleteClickListener deleteListener;

    @Override
    public final void onConfirm() {
        // Status 8 is not 2, so the row stays in the inactive section.
        deleteListener.configuration.status = 8;
        // Without this the list keeps showing the old status.
        deleteListener.adapter.notifyDataSetChanged();
    }

    ConfigDeleteConfirmListener(ConfigDeleteClickListener deleteListener) {
        this.deleteListener = deleteListener;
    }
}
