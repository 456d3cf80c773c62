/*
 * Immutable value holding a URI string, a display name and a duration in milliseconds, with
 * equality and hashing over all three fields. toString prints it under the label "Music".
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

// 音频数据模型
public final class MusicInfo {
    public final String uri;
    public final String name;
    public final long durationMillis;

    public MusicInfo(String uri, String name, long durationMillis) {
        this.uri = uri;
        this.name = name;
        this.durationMillis = durationMillis;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof MusicInfo)) return false;

        MusicInfo music = (MusicInfo) other;
        if (!Intrinsics.areEqual(this.uri, music.uri)) return false;
        if (!Intrinsics.areEqual(this.name, music.name)) return false;
        return this.durationMillis == music.durationMillis;
    }

    @Override
    public int hashCode() {
        // uri and name are dereferenced here, so a null in either throws when hashed, while equals
        // accepts nulls through areEqual.
        int result = HashCodes.mix(this.uri.hashCode() * 31, 31, this.name);
        long duration = this.durationMillis;
        // Folds the long's high 32 bits into its low 32, as Long.hashCode does, e.g. 5000 ms has a
        // zero high half and adds exactly 5000.
        return result + (int) (duration ^ (duration >>> 32));
    }

    @Override
    public String toString() {
        return "Music(uri=" + this.uri + ", name=" + this.name + ", durationMillis=" + this.durationMillis + ")";
    }
}
