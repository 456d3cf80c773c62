/*
 * Read-only map that keeps each key at an even index of one array and its value at the next odd
 * index, plus an open-addressing table of key indices. The table is a byte[], short[] or int[],
 * and its all-ones value (255, 65535 or -1) marks an empty slot. get probes that table linearly
 * from the key's smeared hash. A one-entry map skips the table and compares its single key
 * directly.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

public final class HashedImmutableMap extends ImmutableMap2 {
    /**
     * Shared empty instance with no table and zero entries, so get returns null for every key.
     */
    public static final HashedImmutableMap EMPTY = new HashedImmutableMap(null, new Object[0], 0);
    public final transient Object hashTable;
    public final transient Object[] keysAndValues;
    public final transient int entryCount;

    public HashedImmutableMap(Object obj, Object[] objArr, int i) {
        this.hashTable = obj;
        this.keysAndValues = objArr;
        this.entryCount = i;
    }

    @Override
    public final Object get(Object obj) {
        Object obj4 = this.hashTable;
        Object[] objArr = this.keysAndValues;
        int i2 = this.entryCount;
        Object obj5 = null;
        // A null key yields null before any hashing or equals call.
        if (obj == null) {
            return null;
        }
        // With one entry, the key at index 0 is compared and, on a match, the value at index 1 is
        // returned.
        if (i2 == 1) {
            Object obj6 = objArr[0];
            Objects.requireNonNull(obj6);
            if (obj6.equals(obj)) {
                obj5 = objArr[1];
                Objects.requireNonNull(obj5);
            }
            return obj5;
        }
        if (obj4 == null) {
            return null;
        }
        if (obj4 instanceof byte[]) {
            byte[] bArr = (byte[]) obj4;
            int length2 = bArr.length;
            int hashCode = obj.hashCode();
            int smearHash = Intrinsics.smearHash(hashCode);
            // Masking with length − 1 keeps the probe inside the table: at length 8 a smeared hash
            // of 13 starts at slot 5, then goes to 6 and 7, and wraps to 0.
            while (true) {
                int length = length2 - 1;
                smearHash &= length;
                int i3 = bArr[smearHash] & 255;
                // An empty slot ends the probe and the result is null. Otherwise the slot holds an
                // even key index, and i3 ^ 1 gives the value index right after it, e.g. 4 gives 5.
                if (i3 != 255) {
                    if (obj.equals(objArr[i3])) {
                        obj5 = objArr[i3 ^ 1];
                        break;
                    }
                    smearHash++;
                } else {
                    break;
                }
            }
            return obj5;
        } else if (obj4 instanceof short[]) {
            short[] sArr = (short[]) obj4;
            int length3 = sArr.length;
            int hashCode2 = obj.hashCode();
            int smearHash2 = Intrinsics.smearHash(hashCode2);
            while (true) {
                int i4 = length3 - 1;
                smearHash2 &= i4;
                int i5 = sArr[smearHash2] & 65535;
                if (i5 != 65535) {
                    if (obj.equals(objArr[i5])) {
                        obj5 = objArr[i5 ^ 1];
                        break;
                    }
                    smearHash2++;
                } else {
                    break;
                }
            }
            return obj5;
        } else {
            int[] iArr = (int[]) obj4;
            int length4 = iArr.length;
            int hashCode3 = obj.hashCode();
            int smearHash3 = Intrinsics.smearHash(hashCode3);
            while (true) {
                int i6 = length4 - 1;
                smearHash3 &= i6;
                int i7 = iArr[smearHash3];
                if (i7 != -1) {
                    if (obj.equals(objArr[i7])) {
                        obj5 = objArr[i7 ^ 1];
                        break;
                    }
                    smearHash3++;
                } else {
                    break;
                }
            }
            return obj5;
        }
    }

    @Override
    public final int size() {
        return this.entryCount;
    }
}
