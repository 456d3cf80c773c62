/*
 * Immutable pair of two strings, type and data, which SaveTypeJsonAdapter reads and writes under
 * the same JSON key names. Equality compares both fields, and the hash is type's hash times 31
 * plus data's hash, so equal instances hash alike.
 */
package com.rallevex.player.ui.crash;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public final class SaveType {
    public final String type;
    public final String data;

    public SaveType(String type, String data) {
        this.type = type;
        this.data = data;
    }

    @Override
    public final String toString() {
        return "SaveType(type=" + type + ", data=" + data + ")";
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof SaveType)) {
            return false;
        }
        SaveType saveType = (SaveType) object;
        // Intrinsics.areEqual tolerates null on either side, so the comparison itself never
        // throws.
        if (!Intrinsics.areEqual(type, saveType.type)) {
            return false;
        }
        if (!Intrinsics.areEqual(data, saveType.data)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return data.hashCode() + (type.hashCode() * 31);
    }
}
