package unnamed;

import de.seltevik.fournetplayersapp.R;
import android.widget.Toast;

import java.util.List;

final class SingleChoiceSaveCallback extends ErrorHandler {
    /**
     * The index of the chosen item in itemList; the toast shows that item's key.
     */
    final int itemIndex;
    final SingleChoiceClickListener parent;

    SingleChoiceSaveCallback(SingleChoiceClickListener parent, int itemIndex) {
        this.parent = parent;
        this.itemIndex = itemIndex;
    }

    @Override
    public final void onSuccess(List list) {
        String text = parent.activity.getString(R.string.notification_save_success) + ": " + parent.setting.itemList.get(itemIndex).key;
        Toast.makeText(parent.activity, text, Toast.LENGTH_SHORT).show();
    }
}
