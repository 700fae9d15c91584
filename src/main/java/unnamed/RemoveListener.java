package unnamed;

final class RemoveListener implements ItemRemoveListener {
    final MapCycleFragment fragment;


    RemoveListener(MapCycleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void remove(int position) {
        // Goes through the adapter so the list and the rows stay in step.
        this.fragment.adapter.remove(this.fragment.adapter.getItem(position));
        this.fragment.scheduleSave(false);
    }
}
