package unnamed;

// The confirm listener
final class DeleteConfirmListener2 implements ConfirmListener {
    final DeleteClickListener2 deleteListener;

    @Override
    public final void onConfirm() {
        // Status 8 is not 2, so the row stays in the inactive section.
        deleteListener.configuration.status = 8;
        deleteListener.adapter.notifyDataSetChanged();
    }

    DeleteConfirmListener2(DeleteClickListener2 deleteListener) {
        this.deleteListener = deleteListener;
    }
}
