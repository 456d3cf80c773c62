/*
 * Static shortcut that asks an HttpDataSource.Factory for a new DataSource and returns it as is.
 */
package com.rallevex.recgo;

import com.mbridge.msdk.playercommon.exoplayer2.upstream.DataSource;
import com.mbridge.msdk.playercommon.exoplayer2.upstream.HttpDataSource;

public abstract class DataSourceHelper {
    public static DataSource createDataSource(HttpDataSource.Factory factory) {
        return factory.createDataSource();
    }
}
