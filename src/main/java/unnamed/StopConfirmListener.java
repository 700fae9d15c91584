package unnamed;

// The confirm listener
final class StopConfirmListener implements ConfirmListener {
    final StopClickListener2 stopListener;

    @Override
    public final void onConfirm() {
        // Any status other than 2 renders the row as inactive.
        stopListener.configuration.status = 3;
        stopListener.adapter.notifyDataSetChanged();
    }

    StopConfirmListener(StopClickListener2 stopListener) {
        this.stopListener = stopListener;
    }
}
