/*
 * Groups settings into a tree: each folder holds a list of child settings, which may be any
 * FNPBasicSetting subclass, including further folders. After the base fields, the Parcel holds the
 * children through writeList. writeList records each child's class, so readList can recreate the
 * right subclass.
 */
package de.seltevik.fournetplayersapp.model.settings;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import unnamed.FolderSettingCreator;

public class FNPFolderSetting extends FNPBasicSetting implements Parcelable {

    public static final Parcelable.Creator<FNPFolderSetting> CREATOR = new FolderSettingCreator();
    @Expose
    @SerializedName("children")
    public List<FNPBasicSetting> children = new ArrayList<>();

    public FNPFolderSetting() {
    }

    /**
     * Turns a plain setting into a folder by copying its base fields; the children list stays
     * empty.
     */
    public FNPFolderSetting(FNPBasicSetting base) {
        super(base);
    }

    public FNPFolderSetting(Parcel parcel) {
        super(parcel);
        this.children = new ArrayList<>();
        // The class loader is used to resolve the stored class names of the children when they are
        // recreated.
        parcel.readList(this.children, FNPBasicSetting.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeList(this.children);
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("FNPFolderSetting{");
        // Only the number of children is printed, not the children themselves.
        sb.append("Children Size: ").append(this.children.size());
        sb.append('}');
        return sb.toString();
    }
}
