/*
 * Turns the text typed into the add-map dialog into a new map setting. It appends the setting to
 * the fragment's list, refreshes the adapter and schedules a delayed save.
 */
package unnamed;

import de.seltevik.fournetplayersapp.model.settings.FNPMapSetting;

final class AddMapInputListener implements TextEditCallback {
    final MapCycleFragment fragment;

    AddMapInputListener(MapCycleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final String validate(TextEditDialogFragment dialog, String userInput) {
        FNPMapSetting mapSetting = new FNPMapSetting(userInput);
        mapSetting.type = "o";
        mapSetting.settingId = 0;
        // Any input is added without checks, including empty text. The adapter wraps this same
        // list, so the new row appears last.
        this.fragment.mapSettings.add(mapSetting);
        this.fragment.adapter.notifyDataSetChanged();
        this.fragment.scheduleSave(false);
        return null;
    }

    @Override
    public final Boolean confirm() {
        return true;
    }
}
