/*
 * Hands out data sources from media3's PlaceholderDataSource factory, so every source it creates
 * is that placeholder.
 */
package com.rallevex.recgo;

import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.PlaceholderDataSource;

public final class PlaceholderDataSourceFactory implements DataSource.Factory {
    @Override
    public final DataSource createDataSource() {
        return PlaceholderDataSource.FACTORY.createDataSource();
    }
}
