/*
 * Splits a character sequence on a single separator char into an unmodifiable list of pieces. on
 * builds the matching strategy around the separator. split runs a SplitIterator over the sequence,
 * using that strategy and this splitter, and collects every piece it yields.
 */
package com.rallevex.recgo;

import java.util.Collections;


import java.util.ArrayList;
import java.util.List;

public final class Splitter {

    public final ClickHandler strategy;
    public final Trimmer trimmer;
    public final int limit;

    public Splitter(ClickHandler strategy) {
        this.strategy = strategy;
        this.trimmer = TrimmerFactory.INSTANCE;
        this.limit = Integer.MAX_VALUE;
    }

    public static Splitter on(char separator) {
        ee matcher = new ee(separator);
        return new Splitter(new ClickHandler(27, matcher));
    }

    public final List split(CharSequence sequence) {
        // The getClass calls act as null checks: a null sequence throws before any work is done.
        sequence.getClass();
        ClickHandler strategy = this.strategy;
        strategy.getClass();
        SplitIterator iterator = new SplitIterator(strategy, this, sequence);
        ArrayList arrayList = new ArrayList();
        while (iterator.hasNext()) {
            arrayList.add(iterator.next());
        }
        return Collections.unmodifiableList(arrayList);
    }
}
