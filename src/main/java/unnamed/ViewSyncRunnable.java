package unnamed;

import android.view.View;

/**
 * Runnable that passes the owner's scrollView and both stored views to manageScrollIndicators
 * when it runs.
 */
final class ViewSyncRunnable implements Runnable {
    final DialogController owner;
    final View firstView;
    final View secondView;

    ViewSyncRunnable(DialogController owner, View firstView, View secondView) {
        this.owner = owner;
        this.firstView = firstView;
        this.secondView = secondView;
    }

    @Override
    public final void run() {
        DialogController.manageScrollIndicators(this.owner.scrollView, this.firstView, this.secondView);
    }
}
