package unnamed;

import android.app.FragmentManager;
import android.view.View;

/**
 * Tapping the backdrop closes the web fragment.
 */
final class BackClickListener implements View.OnClickListener {
    final WebDialogFragment parent;

    BackClickListener(WebDialogFragment parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(View view) {
        // INCLUSIVE also removes the entry of that name, together with every entry
        // added after it.
        this.parent.getFragmentManager().popBackStack(AboutFragment.getTagName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }
}
