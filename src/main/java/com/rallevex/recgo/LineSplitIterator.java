/*
 * Splits a character sequence into lines lazily, treating "\r\n", "\r" and "\n" each as one break.
 * hasNext scans from startIndex to the next break and caches the line end and the break length.
 * next cuts out that line and moves startIndex past the break. The state field keeps repeated
 * hasNext calls from rescanning.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class LineSplitIterator implements Iterator, KMappedMarker {
    public final CharSequence text;

    // 0: next line not looked up yet, 1: next line ready, 2: no more lines
    public int state;

    public int lineEndIndex;

    public int startIndex;

    // Length of the line break after the current line, -1 when the text ends without one
    public int delimiterLength;

    @Override
    public final boolean hasNext() {
        if (this.state != 0) {
            return this.state == 1;
        }

        // A negative length means the last line ran to the end of the text. The initial value 0
        // lets the first scan run, so empty text still yields one empty line.
        if (this.delimiterLength < 0) {
            this.state = 2;
            return false;
        }

        CharSequence text = this.text;
        int index = text.length();
        int length = text.length();
        int delimiter = -1;

        // Example with "a\r\nb": the scan finds '\r' at 1 followed by '\n', so the line ends at 1
        // with a break of 2 and next returns "a". From index 3 no break is found, so "b" ends at 4
        // with length -1, and the following hasNext returns false.
        for (int i = this.startIndex; i < length; ++i) {
            char c = text.charAt(i);
            if (c == '\n' || c == '\r') {
                int next = i + 1;
                if (c == '\r' && next < text.length() && text.charAt(next) == '\n') {
                    delimiter = 2;
                } else {
                    delimiter = 1;
                }
                index = i;
                break;
            }
        }

        this.state = 1;
        this.delimiterLength = delimiter;
        this.lineEndIndex = index;

        return true;
    }

    @Override
    public final Object next() {
        if (!this.hasNext()) {
            throw new NoSuchElementException();
        } else {
            this.state = 0;
            String result = this.text.subSequence(this.startIndex, this.lineEndIndex).toString();
            this.startIndex = this.lineEndIndex + this.delimiterLength;

            return result;
        }
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only " +
                "collection");
    }

    public LineSplitIterator(CharSequence text) {
        this.text = text;
    }
}
