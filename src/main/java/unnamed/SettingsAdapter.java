/*
 * Feeds the children of one folder setting to a sticky-header list, building one row per child
 * whose layout and controls depend on the child's setting type, with every row under a single
 * header that shows the folder's caption. Row controls such as the switch and edit buttons write
 * back or report the row position through small listener classes that reach the adapter's index
 * listener. The static onItemClick opens the matching editor for a tapped setting, either a nested
 * settings fragment, a choice dialog or a text dialog, or saves a boolean directly. Each editor
 * sends the changed setting to the server through ApiClient with a type-specific callback.
 */
package unnamed;

import de.seltevik.fournetplayersapp.R;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import de.seltevik.fournetplayersapp.MainActivity;
import de.seltevik.fournetplayersapp.model.settings.FNPBasicSetting;
import de.seltevik.fournetplayersapp.model.settings.FNPBooleanSetting;
import de.seltevik.fournetplayersapp.model.settings.FNPFloatSetting;
import de.seltevik.fournetplayersapp.model.settings.FNPFolderSetting;
import de.seltevik.fournetplayersapp.model.settings.FNPIntegerSetting;
import de.seltevik.fournetplayersapp.model.settings.FNPMultiChoiceSetting;
import de.seltevik.fournetplayersapp.model.settings.FNPSingleChoiceKeyValueSetting;
import de.seltevik.fournetplayersapp.model.settings.FNPSingleChoiceSetting;
import de.seltevik.fournetplayersapp.model.settings.FNPTextAreaSetting;
import de.seltevik.fournetplayersapp.model.settings.FNPTextSetting;

import java.util.ArrayList;
import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class SettingsAdapter extends BaseAdapter implements StickyListHeadersAdapter {
    /**
     * Tag for log messages here and in the click listeners that read a row position from a button
     * tag.
     */
    public static String logTag = SettingsAdapter.class.getSimpleName();
    public static String TRACKED_NAME = "SubConfiguration";

    /**
     * Used only to get a LayoutInflater for rows and headers.
     */
    private Context context;
    /**
     * The folder whose children are the rows; getCount treats a null folder or a null child list
     * as empty.
     */
    public FNPFolderSetting folderSetting;
    /**
     * Receives row positions from the switch and button listeners. The two-argument constructor
     * leaves it null, so those controls then only update the model or do nothing.
     */
    IndexListener listener;

    public SettingsAdapter(
            Context context, FNPFolderSetting folderSetting){
        this.context = context;

        this.folderSetting = folderSetting;
    }
    public SettingsAdapter(
            Context context, FNPFolderSetting folderSetting, IndexListener listener){
        this.context = context;

        this.folderSetting = folderSetting;
        this.listener = listener;
    }

    /**
     * Every header shows the caption of the folder itself, not of the row at position. A recycled
     * header view carries its TitleViewHolder in the tag.
     */
    @Override
    public final View getHeaderView(int position, View slot, ViewGroup recycleContainer) {
        View hv;
        TitleViewHolder holder;
        if (slot == null) {
            // Inflated with attachToRoot false so the list adds the header itself; the holder is
            // kept in the tag so a recycled header skips the view lookup.
            hv = LayoutInflater.from(context).inflate(R.layout.fragment_setting_list_header, recycleContainer, false);

            holder = new TitleViewHolder(hv);
            hv.setTag(holder);
        } else {
            hv = slot;
            holder = (TitleViewHolder) hv.getTag();
        }
        holder.titleView.setText(folderSetting.caption);
        return hv;
    }

    @Override
    public int getViewTypeCount(){
        // One type per branch of getItemViewType, numbered 0 to 7. Every returned type must stay
        // below this count, so a new branch needs a higher count, since the list reuses a row view
        // only for a matching type.
        return 8;
    }
    /**
     * The type decides which recycled row getView may receive, and getView casts the recycled
     * view's tag to the holder its own branch expects. Each layout and holder pair therefore needs
     * its own number, even where two types share a layout.
     */
    @Override
    public int getItemViewType(int position){
        int result = 0;
        Object item = this.getItem(position);
        if (item instanceof FNPFolderSetting){
            result = 0;
        } else if(item instanceof  FNPBooleanSetting){
            result = 1;
        } else if(item instanceof  FNPIntegerSetting){
            result = 2;
        } else if(item instanceof  FNPFloatSetting){
            result = 3;
        } else if(item instanceof  FNPSingleChoiceSetting){
            result = 4;
        } else if(item instanceof  FNPTextSetting){
            result = 5;
        } else if(item instanceof  FNPTextAreaSetting){
            result = 6;
        } else if(item instanceof FNPMultiChoiceSetting){
            result = 7;
        } else{

            // An unmatched item is logged and then shares type 0 with folders.
            Log.e(logTag,"found unmatched object type in Item View Type:"+ item.getClass().getSimpleName());
        }
        return result;
    }

    @Override
    public final long getHeaderId(int position){
        // The same id for every position puts all rows under one header.
        return 1001L;
    }

    @Override
    public int getCount() {
        // Both a missing folder and a folder with a null child list give an empty list instead of
        // a NullPointerException.
        if (folderSetting !=null){
            if(folderSetting.children != null){
                return folderSetting.children.size();
            } else {
                return 0;
            }
        } else {
            return 0;
        }
    }

    /**
     * Valid only for 0 <= position < getCount(); the list has no null check of its own.
     */
    @Override
    public Object getItem(int position) {
        return folderSetting.children.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids come from each setting's settingId, so every child must be a FNPBasicSetting or
        // this cast fails.
        return ((FNPBasicSetting)getItem(position)).settingId;
    }

    @Override
    public View getView(final int position, View slot, ViewGroup recycleContainer) {
        View hv;
        // Every branch below follows the same steps. With no recycled view it inflates its layout
        // and stores a new holder in the tag; otherwise it takes the holder from the recycled
        // view's tag. It then shows the caption, using optionName when caption is null or empty,
        // and binds the value or control.
        final FNPBasicSetting setting = (FNPBasicSetting) this.getItem(position);
        // Folder View
        if(setting instanceof FNPFolderSetting){
            // Folder rows show only a name and icon; opening the folder is left to onItemClick.
            ImageTextHolder folderHolder;
            FNPFolderSetting folderSetting = (FNPFolderSetting) setting;
            if (slot == null) {
                hv = LayoutInflater.from(context).inflate(R.layout.fragment_setting_list_folder, recycleContainer, false);

                folderHolder = new ImageTextHolder(hv);
                hv.setTag(folderHolder);
            } else {
                hv = slot;
                folderHolder = (ImageTextHolder) hv.getTag();
            }
            // Example: a caption of "" with optionName "maxPlayers" shows "maxPlayers".
            if(folderSetting.caption == null || folderSetting.caption.isEmpty() ){
                folderHolder.text.setText(setting.optionName);
            } else {
                folderHolder.text.setText(setting.caption);
            }
            folderHolder.icon.setImageResource(R.drawable.ic_action_camera);
        }else
        // Boolean View
        if (setting instanceof FNPBooleanSetting){
            SwitchHolder booleanHolder;
            FNPBooleanSetting booleanSetting = (FNPBooleanSetting) setting;
            if (slot == null) {
                hv = LayoutInflater.from(context).inflate(R.layout.fragment_setting_list_boolean, recycleContainer, false);

                booleanHolder = new SwitchHolder(hv);
                hv.setTag(booleanHolder);
            } else {
                hv = slot;
                booleanHolder = (SwitchHolder) hv.getTag();
            }
            if(booleanSetting.caption == null || booleanSetting.caption.isEmpty() ){
                booleanHolder.text.setText(setting.optionName);
            } else {
                booleanHolder.text.setText(setting.caption);
            }
            // The listener is removed before setChecked because a recycled switch still carries
            // the listener of the row it last showed. Setting the state with it attached would
            // write that state into the other row's setting and report the old position.
            booleanHolder.switchControl.setOnCheckedChangeListener(null);
            booleanHolder.switchControl.setChecked(booleanSetting.value);
            booleanHolder.icon.setImageResource(R.drawable.ic_action_settings);
            // A fresh listener binds this row's own setting and position.
            booleanHolder.switchControl.setOnCheckedChangeListener(new BooleanCheckListener(this, booleanSetting, position));
        }else
        // Integer View
        if (setting instanceof FNPIntegerSetting){
            // Integer, float, single-choice and text rows share the value layout and
            // MasterDetailHolder but keep separate view types.
            MasterDetailHolder stringHolder;
            FNPIntegerSetting integerSetting = (FNPIntegerSetting) setting;
            if (slot == null) {
                hv = LayoutInflater.from(context).inflate(R.layout.fragment_setting_list_value, recycleContainer, false);

                stringHolder = new MasterDetailHolder(hv);
                hv.setTag(stringHolder);
            } else {
                hv = slot;
                stringHolder = (MasterDetailHolder) hv.getTag();
            }
            if(integerSetting.caption == null || integerSetting.caption.isEmpty() ){
                stringHolder.title.setText(setting.optionName);
            } else {
                stringHolder.title.setText(setting.caption);
            }
            // Example: a value of 5 shows as "5".
            stringHolder.subtitle.setText(String.valueOf(integerSetting.value));
            stringHolder.icon.setImageResource(R.drawable.ic_action_settings);
        } else
        // Float View
        if (setting instanceof FNPFloatSetting){
            MasterDetailHolder stringHolder;
            FNPFloatSetting floatSetting = (FNPFloatSetting) setting;
            if (slot == null) {
                hv = LayoutInflater.from(context).inflate(R.layout.fragment_setting_list_value, recycleContainer, false);

                stringHolder = new MasterDetailHolder(hv);
                hv.setTag(stringHolder);
            } else {
                hv = slot;
                stringHolder = (MasterDetailHolder) hv.getTag();
            }
            if(floatSetting.caption == null || floatSetting.caption.isEmpty() ){
                stringHolder.title.setText(setting.optionName);
            } else {
                stringHolder.title.setText(setting.caption);
            }
            // Java float formatting is used, so 2.5 shows as "2.5" and 2 as "2.0".
            stringHolder.subtitle.setText(String.valueOf(floatSetting.value));
            stringHolder.icon.setImageResource(R.drawable.ic_action_settings);
        } else
        // SingleChoice View
        if (setting instanceof FNPSingleChoiceSetting){
            MasterDetailHolder stringHolder;
            FNPSingleChoiceSetting choiceSetting = (FNPSingleChoiceSetting) setting;
            if (slot == null) {
                hv = LayoutInflater.from(context).inflate(R.layout.fragment_setting_list_value, recycleContainer, false);

                stringHolder = new MasterDetailHolder(hv);
                hv.setTag(stringHolder);
            } else {
                hv = slot;
                stringHolder = (MasterDetailHolder) hv.getTag();
            }
            if(choiceSetting.caption == null || choiceSetting.caption.isEmpty() ){
                stringHolder.title.setText(setting.optionName);
            } else {
                stringHolder.title.setText(setting.caption);
            }

            // selectedValue must be a valid index into itemList; the subtitle shows that item's
            // key, e.g. selectedValue 1 shows the second item's key.
            stringHolder.subtitle.setText(choiceSetting.itemList.get(choiceSetting.selectedValue).key);
            stringHolder.icon.setImageResource(R.drawable.ic_action_settings);
        } else
        // Text View
        if (setting instanceof FNPTextSetting){
            MasterDetailHolder stringHolder;
            FNPTextSetting textSetting = (FNPTextSetting) setting;
            if (slot == null) {
                hv = LayoutInflater.from(context).inflate(R.layout.fragment_setting_list_value, recycleContainer, false);

                stringHolder = new MasterDetailHolder(hv);
                hv.setTag(stringHolder);
            } else {
                hv = slot;
                stringHolder = (MasterDetailHolder) hv.getTag();
            }
            if(textSetting.caption == null || textSetting.caption.isEmpty() ){
                stringHolder.title.setText(setting.optionName);
            } else {
                stringHolder.title.setText(setting.caption);
            }
            // The text is shown exactly as stored, with no shortening.
            stringHolder.subtitle.setText(textSetting.value);
            stringHolder.icon.setImageResource(R.drawable.ic_action_settings);
        } else
        // TextArea View
        if (setting instanceof FNPTextAreaSetting){
            // Text-area rows use the button layout, and the value itself is not shown in the row.
            ButtonHolder textAreaHolder;
            FNPTextAreaSetting textSetting = (FNPTextAreaSetting) setting;
            if (slot == null) {
                hv = LayoutInflater.from(context).inflate(R.layout.fragment_setting_list_textarea, recycleContainer, false);

                textAreaHolder = new ButtonHolder(hv);
                hv.setTag(textAreaHolder);
            } else {
                hv = slot;
                textAreaHolder = (ButtonHolder) hv.getTag();
            }
            if(textSetting.caption == null || textSetting.caption.isEmpty() ){
                textAreaHolder.text.setText(setting.optionName);
            } else {
                textAreaHolder.text.setText(setting.caption);
            }
            textAreaHolder.button.setText(R.string.button_textarea_edit);
            // The position goes into the button's tag so that TextAreaClickListener, one class for
            // all rows, can tell which row was pressed. A recycled button gets a new tag and a new
            // listener each time.
            textAreaHolder.button.setTag(new Integer(position));
            textAreaHolder.button.setOnClickListener(new TextAreaClickListener(this));
            textAreaHolder.icon.setImageResource(R.drawable.ic_action_settings);
        } else
        // MultiChoice View
        if (setting instanceof FNPMultiChoiceSetting){
            // Multi-choice rows reuse the text-area layout and holder, but with their own
            // listener.
            ButtonHolder textAreaHolder;
            FNPMultiChoiceSetting multiChoiceSetting = (FNPMultiChoiceSetting) setting;
            if (slot == null) {
                hv = LayoutInflater.from(context).inflate(R.layout.fragment_setting_list_textarea, recycleContainer, false);

                textAreaHolder = new ButtonHolder(hv);
                hv.setTag(textAreaHolder);
            } else {
                hv = slot;
                textAreaHolder = (ButtonHolder) hv.getTag();
            }
            if(multiChoiceSetting.caption == null || multiChoiceSetting.caption.isEmpty() ){
                textAreaHolder.text.setText(setting.optionName);
            } else {
                textAreaHolder.text.setText(setting.caption);
            }
            textAreaHolder.button.setText(R.string.button_textarea_edit);
            // The tag here is read back by MultiChoiceButtonListener in the same way.
            textAreaHolder.button.setTag(new Integer(position));
            textAreaHolder.button.setOnClickListener(new MultiChoiceButtonListener(this));
            textAreaHolder.icon.setImageResource(R.drawable.ic_action_settings);
        }
        else {
            // The type is logged, and the view the list offered for reuse is handed back
            // unchanged.
            Log.e(logTag, "found unmatched object type in Item View Type:" + setting.getClass().getSimpleName());
            hv = slot;
        }
        return hv;
    }
    /**
     * Opens the editor for a tapped setting, chosen by its type. configurationId travels into each
     * editor and on to the save call, while pos is not read here.
     */
    public static void onItemClick(final Activity activity, final FNPBasicSetting setting, int pos, int configurationId) {
        if(setting instanceof FNPFolderSetting){
            FNPFolderSetting folder = (FNPFolderSetting) setting;
            // A new settings fragment shows the folder's children. It replaces the container and
            // goes on the back stack, so Back returns to this list.
            GameServerSettingsFragment frag = new GameServerSettingsFragment();
            frag.setFolderSetting(folder, configurationId);
            activity.getFragmentManager().beginTransaction().replace(R.id.container, frag).addToBackStack("SubConfigurationSetting").commit();
        } else if(setting instanceof FNPSingleChoiceSetting){
            FNPSingleChoiceSetting choiceSetting = (FNPSingleChoiceSetting) setting;
            // The dialog title uses the same caption-or-optionName rule as the rows.
            String title = (setting.caption == null || setting.caption.isEmpty()) ? setting.optionName : setting.caption;
            // build key list:
            ArrayList<CharSequence> keySet = new ArrayList();
            // Dialog entries are the items' keys in itemList order, so a tapped index equals that
            // item's index in itemList.
            for (FNPSingleChoiceKeyValueSetting fnpSingleChoiceKeyValueSetting : choiceSetting.itemList){
                keySet.add(fnpSingleChoiceKeyValueSetting.key);
            }
            // build the alert dialog
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            // The current selectedValue is pre-checked. A tap goes straight to
            // SingleChoiceClickListener, which stores the index and saves at once; there is no OK
            // button.
            builder.setSingleChoiceItems(
                    keySet.toArray(new CharSequence[keySet.size()]),
                    choiceSetting.selectedValue,
                    new SingleChoiceClickListener(choiceSetting, activity, configurationId)
            );
            builder.setTitle(title);

            AlertDialog dialog = builder.create();
            dialog.show();
        } else if(setting instanceof FNPTextSetting){
            String title = (setting.caption == null || setting.caption.isEmpty()) ? setting.optionName : setting.caption;
            String desc = setting.description;
            String text = ((FNPTextSetting)setting).value;
            // The four text editors differ in the last argument to newInstance: 0 for text, 1 for
            // text area, 2 for integer and 3 for float.
            TextEditDialogFragment dialog = TextEditDialogFragment.newInstance(title, text, desc, 0);
            // The callback is set after the dialog is created and before it is shown;
            // TextSettingInputListener writes the entered text and saves it.
            dialog.callback = new TextSettingInputListener(setting, configurationId, activity);
            dialog.show(activity.getFragmentManager(), "Edit Text");
        } else if(setting instanceof FNPIntegerSetting){
            String title = (setting.caption == null || setting.caption.isEmpty()) ? setting.optionName : setting.caption;
            String desc = setting.description;
            // The integer's current value is passed in as text; IntegerSettingInputListener parses
            // the confirmed text back into a number.
            String value = String.valueOf(((FNPIntegerSetting)setting).value);
            TextEditDialogFragment dialog = TextEditDialogFragment.newInstance(title, value, desc, 2);
            dialog.callback = new IntegerSettingInputListener(setting, configurationId, activity);
            dialog.show(activity.getFragmentManager(), "Edit Integer");
        } else if(setting instanceof  FNPFloatSetting){
            String title = (setting.caption == null || setting.caption.isEmpty()) ? setting.optionName : setting.caption;
            String desc = setting.description;
            String value = String.valueOf(((FNPFloatSetting)setting).value);
            TextEditDialogFragment dialog = TextEditDialogFragment.newInstance(title, value, desc, 3);
            dialog.callback = new FloatSettingInputListener(setting, configurationId, activity);
            dialog.show(activity.getFragmentManager(), "Edit Float");
        }else if(setting instanceof FNPTextAreaSetting){
            String title = (setting.caption == null || setting.caption.isEmpty()) ? setting.optionName : setting.caption;
            String desc = setting.description;
            String value = String.valueOf(((FNPTextAreaSetting)setting).value);
            TextEditDialogFragment dialog = TextEditDialogFragment.newInstance(title, value, desc, 1);
            dialog.callback = new SettingValueListener(setting, configurationId, activity);
            dialog.show(activity.getFragmentManager(), "Edit Text Area");
        } else if(setting instanceof FNPMultiChoiceSetting){
            FNPMultiChoiceSetting multiChoiceSetting = (FNPMultiChoiceSetting) setting;
            String title = (multiChoiceSetting.caption == null || multiChoiceSetting.caption.isEmpty()) ? multiChoiceSetting.optionName : multiChoiceSetting.caption;
            // build key list:
            ArrayList<CharSequence> keySet = new ArrayList();
            for (FNPSingleChoiceKeyValueSetting fnpSingleChoiceKeyValueSetting : multiChoiceSetting.itemList){
                keySet.add(fnpSingleChoiceKeyValueSetting.key);
            }

            // build the alert dialog
            boolean[] checkedItems = new boolean[multiChoiceSetting.itemList.size()];
            // Example: with three items and selectedValues [0, 2], checkedItems starts as [true,
            // false, true].
            CharSequence[] items = keySet.toArray(new CharSequence[keySet.size()]);

            for (int i = 0; i < multiChoiceSetting.itemList.size(); i++) {
                // contains compares by equals, so a fresh Integer matches a stored one of the same
                // value.
                if( multiChoiceSetting.selectedValues.contains(new Integer(i)) ) {
                    checkedItems[i] = true;
                } else {
                    checkedItems[i] = false;
                }
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            // The same checkedItems array is passed to the dialog, to CheckedItemsListener and to
            // MultiChoiceOkListener, so OK rebuilds selectedValues from the array's contents at
            // that moment.
            builder.setMultiChoiceItems(items,
                    checkedItems,
                    new CheckedItemsListener(checkedItems)
            );
            builder.setTitle(title);
            builder.setPositiveButton(R.string.ok, new MultiChoiceOkListener(checkedItems, multiChoiceSetting, configurationId, activity));
            // Cancel only closes the dialog. selectedValues stays untouched because it is rebuilt
            // only in the OK listener.
            builder.setNegativeButton(R.string.cancel, null);

            AlertDialog dialog = builder.create();
            dialog.show();
        } else if(setting instanceof FNPBooleanSetting){
            // A boolean is saved as it stands, with no dialog. The callback's error path inverts
            // value, so the value must already hold the new state when this runs.
            ApiClient.getInstance(MainActivity.getCurrentInstance())
                            .saveBasicSetting(configurationId, setting, new BooleanSettingCallback(setting, activity), SettingsAdapter.class, true);
        }else{
            // Any other setting type is only logged, and nothing opens.
            Log.e(logTag,"non implemented type found:"+ setting);
        }
    }
}
