package unnamed;

import android.view.View;

/**
 * Runnable that passes the owner's w field and both stored views to t.a when it runs.
 */
final class ViewSyncRunnable implements Runnable {
    final t owner;
    final View firstView;
    final View secondView;

    ViewSyncRunnable(t owner, View firstView, View secondView) {
        this.owner = owner;
        this.firstView = firstView;
        this.secondView = secondView;
    }

    @Override
    public final void run() {
        t.a(this.owner.w, this.firstView, this.secondView);
    }
}
