/*
 * A provider that builds a new TransportContextHolder on each get() from the current values of
 * four other providers.
 */
package com.rallevex.recgo;

import java.util.concurrent.Executor;

public final class TaskRunnerFactory implements Provider4 {
    public final ValueProvider executorProvider;
    public final ValueProvider storeProvider;
    public final ProviderFactory clientProvider;
    public final ValueProvider settingsProvider;

    public TaskRunnerFactory(ValueProvider executorProvider, ValueProvider storeProvider, ProviderFactory clientProvider, ValueProvider settingsProvider) {
        this.executorProvider = executorProvider;
        this.storeProvider = storeProvider;
        this.clientProvider = clientProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public final Object get() {
        // Values are fetched in this order and cast to the types the holder's constructor takes. A
        // provider that returns another type makes its cast throw ClassCastException. Whether each
        // value is shared or fresh is up to its provider.
        Executor executor = (Executor) this.executorProvider.get();
        ManagedCloseable store = (ManagedCloseable) this.storeProvider.get();
        BackendClient client = (BackendClient) this.clientProvider.get();
        EmptyMarker4 settings = (EmptyMarker4) this.settingsProvider.get();
        return new TransportContextHolder(executor, store, client, settings);
    }
}
