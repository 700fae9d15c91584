/*
 * A setting where several items may be chosen. It holds the selectable key/value items plus the
 * selected and default choices as Integer lists. After the base fields, the Parcel holds itemList,
 * then selectedValues, then defaultValues, and the constructor reads them in that order.
 */
package de.seltevik.fournetplayersapp.model.settings;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import unnamed.MultiChoiceSettingCreator;

public class FNPMultiChoiceSetting extends FNPBasicSetting implements Parcelable {

    public static final Parcelable.Creator<FNPMultiChoiceSetting> CREATOR = new MultiChoiceSettingCreator();
    @Expose
    @SerializedName("value")
    public ArrayList<Integer> selectedValues;
    @Expose
    @SerializedName("default")
    public ArrayList<Integer> defaultValues;
    @Expose
    @SerializedName("itemlist")
    public ArrayList<FNPSingleChoiceKeyValueSetting> itemList = new ArrayList<>();

    public FNPMultiChoiceSetting(Parcel parcel) {
        super(parcel);
        // itemList already holds an empty list from its initializer, so readList fills it
        // directly; the other two lists are created just before they are read.
        parcel.readList(this.itemList, FNPSingleChoiceKeyValueSetting.class.getClassLoader());

        selectedValues = new ArrayList<>();
        // The Integer class loader lets readList turn the stored entries back into Integer
        // objects.
        parcel.readList(selectedValues, Integer.class.getClassLoader());

        defaultValues = new ArrayList<>();
        parcel.readList(defaultValues, Integer.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeList(this.itemList);
        parcel.writeList(this.selectedValues);
        parcel.writeList(this.defaultValues);
    }

    @Override
    public String toString() {
        // Prints defaults, items and then selections, which is not the Parcel order.
        final StringBuilder sb = new StringBuilder("FNPMultiChoiceSetting{");
        sb.append(defaultValues);
        sb.append(" , ").append(itemList);
        sb.append(" , ").append(selectedValues);
        sb.append('}');
        return sb.toString();
    }
}
