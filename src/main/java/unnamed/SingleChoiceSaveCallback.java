package unnamed;

import de.seltevik.fournetplayersapp.R;
import android.widget.Toast;

import java.util.List;

final class SingleChoiceSaveCallback extends ErrorHandler {
    /**
     * Despite the name, this is the index of the chosen item in itemList; the toast shows that
     * item's key.
     */
    final int position;
    final SingleChoiceClickListener parent;

    SingleChoiceSaveCallback(SingleChoiceClickListener settingsadapter, int i) {
        this.parent = settingsadapter;
        this.position = i;
    }

    @Override
    public final void onSuccess(List list) {
        String text = parent.activity.getString(R.string.notification_save_success) + ": " + parent.setting.itemList.get(position).key;
        Toast.makeText(parent.activity, text, Toast.LENGTH_SHORT).show();
    }
}
