/*
 * A setting where one item is chosen from itemList, with the chosen and default values stored as
 * ints. After the base fields, the Parcel holds itemList, then selectedValue, then defaultValue.
 * The constructor reads them back in that same order.
 */
package de.seltevik.fournetplayersapp.model.settings;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import unnamed.SingleChoiceSettingCreator;

public class FNPSingleChoiceSetting extends FNPBasicSetting implements Parcelable {

    public static final Parcelable.Creator<FNPSingleChoiceSetting> CREATOR = new SingleChoiceSettingCreator();
    @Expose
    @SerializedName("value")
    public int selectedValue;
    @Expose
    @SerializedName("default")
    public int defaultValue;
    @Expose
    @SerializedName("itemlist")
    public ArrayList<FNPSingleChoiceKeyValueSetting> itemList = new ArrayList<>();

    public FNPSingleChoiceSetting(Parcel parcel) {
        super(parcel);
        // itemList already holds an empty list from its initializer, so readList appends the items
        // straight into it.
        parcel.readList(this.itemList, FNPSingleChoiceKeyValueSetting.class.getClassLoader());

        // Both ints come after the list, because writeToParcel writes them after the list.
        selectedValue = parcel.readInt();
        defaultValue = parcel.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeList(this.itemList);
        parcel.writeInt(selectedValue);
        parcel.writeInt(defaultValue);
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("FNPSingleChoiceSetting{");
        // Prints the default, then the items, then the selection; this order differs from the
        // Parcel order.
        sb.append(defaultValue);
        sb.append(" , ").append(itemList);
        sb.append(" , ").append(selectedValue);
        sb.append('}');
        return sb.toString();
    }
}
