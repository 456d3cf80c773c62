/*
 * Builds a new UploadWorker on every get() call by resolving each injected provider in turn. The
 * context, config, account handle, HTTP service, executor, guard and metrics store come from those
 * providers. The two EditState arguments are created fresh here rather than injected.
 */
package com.rallevex.recgo;

import android.content.Context;

import java.util.concurrent.Executor;

public final class ComponentProvider implements ObjectFactory {
    public final ValueProvider contextProvider;

    public final ValueProvider configProvider;

    public final ValueProvider accountProvider;

    public final LazyProvider httpProvider;

    public final ValueProvider executorProvider;

    public final ValueProvider guardProvider;

    public final ValueProvider metricsProvider;

    public ComponentProvider(
            ValueProvider contextProvider,
            ValueProvider configProvider,
            ValueProvider accountProvider,
            LazyProvider httpProvider,
            ValueProvider executorProvider,
            ValueProvider guardProvider,
            ValueProvider metricsProvider) {
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
        this.accountProvider = accountProvider;
        this.httpProvider = httpProvider;
        this.executorProvider = executorProvider;
        this.guardProvider = guardProvider;
        this.metricsProvider = metricsProvider;
    }

    @Override
    public final Object get() {
        // Each call resolves every provider again and makes two new EditState objects, with 23 and
        // 18. The casts tie each provider to one constructor slot, so passing providers in a
        // different order fails here with ClassCastException.
        return new UploadWorker((Context) contextProvider.get(), (ConfigRegistry) configProvider.get(), (ManagedCloseable) accountProvider.get(),
                (HttpService) httpProvider.get(), (Executor) executorProvider.get(), (UploadGuard) guardProvider.get(),
                new EditState(23), new EditState(18),
                (MetricsStore) metricsProvider.get());
    }
}
