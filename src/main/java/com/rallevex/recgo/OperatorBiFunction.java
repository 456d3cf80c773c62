/*
 * Adapts one of six static two-argument helpers in class e to the BiFunction interface, chosen by
 * the operation index fixed at construction. Both arguments are cast to Comparable before
 * dispatch, so inputs that are not Comparable throw ClassCastException. Indexes 0 to 4 each pick
 * their own helper, and every other value, for example 5, 7 or -1, falls to the default branch and
 * its helper.
 */
package com.rallevex.recgo;

import java.util.function.BiFunction$_CC;

import java.util.function.BiFunction;
import java.util.function.Function;

public final class OperatorBiFunction implements BiFunction {
    public final int operation;

    public OperatorBiFunction(final int operation) {
        this.operation = operation;
    }

    /**
     * Delegates to the BiFunction default andThen through its helper class.
     */
    public final BiFunction andThen(final Function function) {
        return BiFunction$_CC.$default$andThen((BiFunction)this, function);
    }

    // applies the comparison operator selected by the operation index
    @Override
    public final Object apply(final Object o, final Object o2) {
        Comparable left = (Comparable) o;
        Comparable right = (Comparable) o2;
        switch (this.operation) {
            case 0:
                return com.mbridge.msdk.config.component.common.express.operator.e.À(left, right);
            case 1:
                return com.mbridge.msdk.config.component.common.express.operator.e.Å(left, right);
            case 2:
                return com.mbridge.msdk.config.component.common.express.operator.e.Ã(left, right);
            case 3:
                return com.mbridge.msdk.config.component.common.express.operator.e.Á(left, right);
            case 4:
                return com.mbridge.msdk.config.component.common.express.operator.e.Â(left, right);
            default:
                return com.mbridge.msdk.config.component.common.express.operator.e.Ä(left, right);
        }
    }
}
