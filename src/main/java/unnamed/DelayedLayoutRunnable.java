package unnamed;

import android.view.View;

final class DelayedLayoutRunnable implements Runnable {
    final DialogController outer;
    final View firstView;
    final View secondView;

    DelayedLayoutRunnable(DialogController owner, View view, View view1) {
        outer = owner;
        firstView = view;
        secondView = view1;
    }

    /**
     * Hands outer.f and both views, in constructor order, to t.a.
     */
    @Override
    public final void run() {
        DialogController.manageScrollIndicators(outer.listView, firstView, secondView);
    }
}
