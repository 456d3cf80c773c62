/*
 * Pairs a WebVTT CSS style with an int order so that lists of them sort by that order, ascending.
 */
package com.rallevex.recgo;

import com.google.android.exoplayer2.text.webvtt.WebvttCssStyle;

public final class OrderedCssStyle implements Comparable {
    public final int order;
    public final WebvttCssStyle style;

    public OrderedCssStyle(int i, WebvttCssStyle webvttCssStyle) {
        this.order = i;
        this.style = webvttCssStyle;
    }

    @Override
    public final int compareTo(Object o) {
        OrderedCssStyle orderedCssStyle = (OrderedCssStyle) o;
        // Integer.compare cannot overflow the way subtraction can, and order 3 against 7 gives a
        // negative result.
        return Integer.compare(this.order, orderedCssStyle.order);
    }
}
