package unnamed;

// The confirm listener
final class StartConfirmListener implements ConfirmListener {
    final StartClickListener2 startListener;

    @Override
    public final void onConfirm() {
        // Status 1 is not 2, so the row keeps its inactive layout.
        startListener.configuration.status = 1;
        startListener.adapter.notifyDataSetChanged();
    }

    StartConfirmListener(StartClickListener2 startListener) {
        this.startListener = startListener;
    }
}
