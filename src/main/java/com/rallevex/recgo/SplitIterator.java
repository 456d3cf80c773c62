/*
 * Lazily splits a character sequence into trimmed string pieces at characters matched by a
 * CharMatcher taken from strategy.target, within a piece limit taken from the Splitter. hasNext
 * computes the next piece ahead of time into nextValue and records progress in state. next calls
 * hasNext, hands out the stored piece and marks it consumed, so the two methods depend on the same
 * fields. offset is where the next piece starts, or -1 once the input is used up.
 */
package com.rallevex.recgo;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class SplitIterator implements Iterator {
    public String nextValue;
    public final ClickHandler strategy;
    /**
     * 2 means no piece is waiting, 1 means a piece is held in nextValue, 3 means the input is
     * exhausted, and 4 means a computation is in progress.
     */
    public int state;
    public int offset;
    public final Trimmer trimmer;
    /**
     * Number of pieces allowed, counting the last one; each earlier piece lowers it by one until
     * the final piece takes the rest of the input.
     */
    public int limit;
    public final CharSequence toSplit;

    public SplitIterator(ClickHandler strategy, Splitter splitter, CharSequence toSplit) {
        this.strategy = strategy;
        this.state = 2;
        this.offset = 0;
        this.trimmer = splitter.trimmer;
        this.limit = splitter.limit;
        this.toSplit = toSplit;
    }

    @Override
    public final boolean hasNext() {
        // State 4 on entry means an earlier computation ended in an exception, so the iterator
        // refuses to continue.
        if (this.state == 4) {
            throw new IllegalStateException();
        }else {
            int state = Ordinals.toZeroBased(this.state);
            if(state == 0){
                // a computed value is already waiting
            } else if(state != 2){
            // Marked as in progress, so an exception thrown below leaves the iterator unusable
            // rather than half-updated.
            this.state = 4;
            int start;
            int offset = start = this.offset;
            while(true){
                if (this.offset == -1) {
                    this.state = 3;
                    this.nextValue = null;
                    break;
                }else {
                    int separatorStart = this.offset;
                    CharMatcher separator = (CharMatcher) this.strategy.target;
                    int length = this.toSplit.length();
                    // Scans forward from offset for the first separator character; the position
                    // becomes -1 when none remains.
                    Preconditions.checkPositionIndex(separatorStart, length);
                    while (true) {
                        if (separatorStart >= length) {
                            separatorStart = -1;
                            break;
                        }
                        if (separator.matches(this.toSplit.charAt(separatorStart))) {
                            break;
                        }
                        separatorStart++;
                    }
                    // No separator is left, so this piece runs to the end of the input and is the
                    // last one.
                    if (separatorStart == -1) {
                        separatorStart = this.toSplit.length();
                        this.offset = -1;
                    }else {
                        this.offset = separatorStart + 1;
                    }
                    int separatorEnd = this.offset;
                    if (separatorEnd != start){
                        // Trims matched characters from both ends of the piece. Empty pieces are
                        // still returned: "a," yields "a" and then an empty string.
                        int end = separatorStart;
                        start = offset;
                        while(start < end && this.trimmer.matches(this.toSplit.charAt(start))) start++;
                        while (end > start && this.trimmer.matches(this.toSplit.charAt(end - 1))) end--;
                        // With one piece left, the rest of the input, separators included, becomes
                        // this piece: splitting "a,b,c" with limit 2 gives "a" and then "b,c".
                        if (this.limit == 1) {
                            end = this.toSplit.length();
                            this.offset = -1;
                            while (end > start && this.trimmer.matches(this.toSplit.charAt(end - 1))) end--;
                        } else {
                            this.limit--;
                        }
                        this.nextValue = this.toSplit.subSequence(start, end).toString();
                        break;
                    } else{
                        this.offset++;
                        if (this.offset > this.toSplit.length()) {
                            this.offset = -1;
                        }
                    }
                }
            }
            state = this.state;
            if(state == 3) return false;
            this.state = 1;
            return true;
            }else {
                return false;
            }
        }
        return true;
    }

    @Override
    public final Object next() {
        // next relies on hasNext to compute or confirm the piece, then resets state to 2 so the
        // next hasNext computes a new one.
        if (!hasNext()) throw new NoSuchElementException();
        else {
            this.state = 2;
            String nextValue = this.nextValue;
            this.nextValue = null;
            return nextValue;
        }
    }

    @Override
    public final void remove(){
        throw new UnsupportedOperationException();
    }
}
