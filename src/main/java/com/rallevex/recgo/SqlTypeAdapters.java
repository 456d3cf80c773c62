package com.rallevex.recgo;

import com.google.gson.internal.sql.SqlDateTypeAdapter;
import com.google.gson.internal.sql.SqlTimeTypeAdapter;
import com.google.gson.internal.sql.SqlTimestampTypeAdapter;

/**
 * Gson's SQL date, time and timestamp adapters exist only when java.sql is present on the runtime.
 * Each factory is null otherwise, so callers must test IS_SQL_AVAILABLE first.
 */
public abstract class SqlTypeAdapters {
    public static ComponentFactory DATE_ADAPTER;
    public static final boolean IS_SQL_AVAILABLE;
    public static ComponentFactory TIMESTAMP_ADAPTER;
    public static ComponentFactory TIME_ADAPTER;

    static {
        boolean z;
        try {
            Class.forName("java.sql.Date");
            z = true;
        } catch (ClassNotFoundException unused) {
            z = false;
        }
        IS_SQL_AVAILABLE = z;
        if (z) {
            DATE_ADAPTER = SqlDateTypeAdapter.FACTORY;
            TIME_ADAPTER = SqlTimeTypeAdapter.FACTORY;
            TIMESTAMP_ADAPTER = SqlTimestampTypeAdapter.FACTORY;
        } else {
            DATE_ADAPTER = null;
            TIME_ADAPTER = null;
            TIMESTAMP_ADAPTER = null;
        }
    }
}
