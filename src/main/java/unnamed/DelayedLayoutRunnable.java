/*
 * Defers a scroll-indicator update to a later run, such as a posted layout pass, and then hands
 * the two captured views to DialogController.manageScrollIndicators.
 */
package unnamed;

import android.view.View;

final class DelayedLayoutRunnable implements Runnable {
    /**
     * owner.listView is read when run() executes, not at construction, so a list assigned to the
     * owner afterwards is the one used.
     */
    final DialogController owner;
    final View firstView;
    final View secondView;

    DelayedLayoutRunnable(DialogController owner, View firstView, View secondView) {
        this.owner = owner;
        this.firstView = firstView;
        this.secondView = secondView;
    }

    /**
     * Hands owner.listView and both views, in constructor order, to manageScrollIndicators.
     */
    @Override
    public final void run() {
        DialogController.manageScrollIndicators(owner.listView, firstView, secondView);
    }
}
