/*
 * Checks once, at class load, whether java.sql.Date can be loaded. If it can, the three fields
 * expose Gson's SQL date, time and timestamp adapter factories; if not, all three are null.
 */
package com.rallevex.recgo;

import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.sql.SqlTypesSupport;

public abstract class SqlTypeAdapters {
    public static TypeAdapterFactory DATE_ADAPTER;
    public static final boolean IS_SQL_AVAILABLE;
    public static TypeAdapterFactory TIMESTAMP_ADAPTER;
    public static TypeAdapterFactory TIME_ADAPTER;

    static {
        boolean z;
        try {
            // Class.forName also initializes the class it finds. Only ClassNotFoundException is
            // caught, so any other failure escapes the static block.
            Class.forName("java.sql.Date");
            z = true;
        } catch (ClassNotFoundException unused) {
            z = false;
        }
        IS_SQL_AVAILABLE = z;
        if (z) {
            DATE_ADAPTER = SqlTypesSupport.DATE_FACTORY;
            TIME_ADAPTER = SqlTypesSupport.TIME_FACTORY;
            TIMESTAMP_ADAPTER = SqlTypesSupport.TIMESTAMP_FACTORY;
        } else {
            // Callers must check these three factories for null, since they are null whenever
            // IS_SQL_AVAILABLE is false.
            DATE_ADAPTER = null;
            TIME_ADAPTER = null;
            TIMESTAMP_ADAPTER = null;
        }
    }
}
