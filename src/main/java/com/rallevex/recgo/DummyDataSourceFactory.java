/*
 * Supplies data sources by delegating each request to DummyDataSource.FACTORY.
 */
package com.rallevex.recgo;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DummyDataSource;

public final class DummyDataSourceFactory implements DataSource.Factory {
    @Override
    public final DataSource createDataSource() {
        return DummyDataSource.FACTORY.createDataSource();
    }
}
