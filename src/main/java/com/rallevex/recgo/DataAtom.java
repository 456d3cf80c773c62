/*
 * Atom that pairs the int passed to Atom with a ParsableByteArray payload.
 */
package com.rallevex.recgo;

import com.google.android.exoplayer2.util.ParsableByteArray;

public final class DataAtom extends Atom {
    public final ParsableByteArray data;

    public DataAtom(int i, ParsableByteArray parsableByteArray) {
        super(i);
        this.data = parsableByteArray;
    }
}
