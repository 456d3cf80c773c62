/*
 * Holds one static array of eight ids, kept in this order.
 */
package com.rallevex.recgo;

public abstract class ViewAttrs {
    public static final int[] attrIds = {
        2130969838, 2130969839, 2130969840, 2130969841,
        2130969842, 2130969843, 2130969844, 2130969845
    };
}
