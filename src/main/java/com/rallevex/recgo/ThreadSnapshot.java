/*
 * Immutable value describing one thread by name, importance and stack frames, with field-based
 * equality, hash code and a readable string.
 */
package com.rallevex.recgo;

import java.util.List;

public final class ThreadSnapshot extends SnapshotBase {
    public final String name;
    public final List frames;
    public final int importance;

    /**
     * The constructor takes importance first, then name, which differs from the field order.
     */
    public ThreadSnapshot(int i, String str, List list) {
        this.name = str;
        this.importance = i;
        this.frames = list;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SnapshotBase)) {
            return false;
        }
        SnapshotBase snapshotBase = (SnapshotBase) obj;
        return this.name.equals(((ThreadSnapshot) snapshotBase).name) && this.importance == ((ThreadSnapshot) snapshotBase).importance && this.frames.equals(((ThreadSnapshot) snapshotBase).frames);
    }

    @Override
    public final int hashCode() {
        // Each step multiplies the running value by 1000003 and XORs in the next part: the name's
        // hash starts it, then importance, then the frames' hash, so equal snapshots hash alike.
        return ((((this.name.hashCode() ^ 1000003) * 1000003) ^ this.importance) * 1000003) ^ this.frames.hashCode();
    }

    @Override
    public final String toString() {
        return "Thread{name=" + this.name + ", importance=" + this.importance + ", frames=" + this.frames + "}";
    }
}
