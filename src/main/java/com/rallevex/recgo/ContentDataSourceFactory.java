/*
 * A DataSource.Factory that returns the same ContentDataSource on every createDataSource call
 * rather than building a new one.
 */
package com.rallevex.recgo;

import androidx.media3.datasource.ContentDataSource;
import androidx.media3.datasource.DataSource;

public final class ContentDataSourceFactory implements DataSource.Factory {
    public final ContentDataSource source;
    public ContentDataSourceFactory(ContentDataSource contentDataSource) {
        source = contentDataSource;
    }
    @Override
    public final DataSource createDataSource() {
        return source;
    }
}
