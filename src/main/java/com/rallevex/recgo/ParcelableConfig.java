/*
 * A safe-parcelable value holding a name, an enabled flag and two integer codes. The constructor
 * converts the raw mode through Pg0.Õ and the level through AppContainer.toIndex, storing each
 * result minus one. writeToParcel writes fields 1 to 4 inside an object header and then closes
 * that header.
 */
package com.rallevex.recgo;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableConfig extends AbstractSafeParcelable {

    public ParcelableConfig(String name, int modeValue, int levelValue, boolean enabled) {
        this.enabled = enabled;
        this.name = name;
        this.mode = Pg0.Õ(modeValue) - 1;
        this.level = AppContainer.toIndex(levelValue) - 1;
    }

    public final String name;
    public final boolean enabled;
    public final int mode;
    public final int level;
    public static final Parcelable.Creator<ParcelableConfig> CREATOR = new ConfigCreator(15);

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int beginObjectHeader = FlowUtils.beginObjectHeader(parcel, 20293);
        // Each int-sized field gets a header with its id and size 4, matching the four-byte int
        // that follows. The boolean is written as 1 or 0.
        FlowUtils.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.enabled ? 1 : 0);
        FlowUtils.writeString(parcel, 2, this.name);
        FlowUtils.writeHeader(parcel, 3, 4);
        parcel.writeInt(this.mode);
        FlowUtils.writeHeader(parcel, 4, 4);
        parcel.writeInt(this.level);
        FlowUtils.finishHeader(parcel, beginObjectHeader);
    }
}
