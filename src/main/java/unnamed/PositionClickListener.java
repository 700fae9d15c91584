/*
 * Turns an index change into an item click on the fragment at that index, passing no view and id
 * -1.
 */
package unnamed;

final class PositionClickListener implements IndexListener {
    final GameServerSettingsFragment owner;

    PositionClickListener(GameServerSettingsFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public final void onIndexChanged(int index) {
        this.owner.onItemClick(null, null, index, -1L);
    }
}
