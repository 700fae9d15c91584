package unnamed;

//no action assigned. do nothing
final class NoOpHandler implements ClickAction {
    final MusicBotInfoAdapter owner;

    NoOpHandler(final MusicBotInfoAdapter owner) {
        this.owner = owner;
    }

    /**
     * Rows given this handler ignore clicks; owner is never read here.
     */
    @Override
    public final void onClick(Object item) {
        // NOP
    }
}
