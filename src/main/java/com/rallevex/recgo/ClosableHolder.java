/*
 * Groups four value providers with a source handle and a sink handle. close() only gets the
 * closeable provider's value, casts it to ManagedCloseable and closes it.
 */
package com.rallevex.recgo;

import java.io.Closeable;
import java.io.IOException;

public final class ClosableHolder implements Closeable {

    public ValueProvider secondary;

    public ValueProvider extra;

    public ValueProvider closeable;

    public ValueProvider primary;

    public SourceHandle source;

    public SinkHandle sink;

    @Override
    public final void close() throws IOException {
        ((ManagedCloseable) this.closeable.get()).close();
    }
}
