/*
 * Fixed product-id lists, three yearly and two monthly, built once when the class loads.
 */
package com.rallevex.recgo;

import java.util.List;

public abstract class PromoPackages {
    public static final List YEAR_PACKAGES = ListUtils.listOf(new String[]{"com.recgo.year", "com.recgo.year2", "com.recgo.year.sale"});
    public static final List MONTH_PACKAGES = ListUtils.listOf(new String[]{"com.recgo.month", "com.recgo.firstmonth"});
}
