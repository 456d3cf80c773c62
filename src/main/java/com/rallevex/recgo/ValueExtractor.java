/*
 * Singleton Function that maps a ParcelItem to its timeMillis, while andThen and compose use the
 * default implementations in Function$_CC. Any other input throws ClassCastException.
 */
package com.rallevex.recgo;

import java.util.function.Function$_CC;

import java.util.function.Function;

public final class ValueExtractor implements Function {
    public static final ValueExtractor INSTANCE = new ValueExtractor();

    @Override
    public final Function andThen(Function function) {
        return Function$_CC.$default$andThen(this, function);
    }

    @Override
    public final Object apply(Object obj) {
        return ((ParcelItem) obj).timeMillis;
    }

    @Override
    public final Function compose(Function function) {
        return Function$_CC.$default$compose(this, function);
    }
}
