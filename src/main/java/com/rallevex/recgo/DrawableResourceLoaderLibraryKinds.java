/*
 * Wires a graph of providers into a ClosableHolder, with the context wrapped in a ValueProvider as
 * the root. Each later provider is built from earlier ones, and most are passed through
 * Providers.memoize. The holder's fields also serve as working state: each is written, then read
 * back to build the next step. The last step joins three factories into the holder's extra
 * provider.
 */
package com.rallevex.recgo;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

/**
 * Uncalled library-internal kinds moved out of DrawableResourceLoader: createComponent, the
 * datatransport runtime's Dagger component graph (DaggerTransportRuntimeComponent; its Uploader
 * factory is ComponentProvider). Nothing calls it. Left out of the build
 * (P11-platform-library-copies).
 */
final class DrawableResourceLoaderLibraryKinds {
    public int kind;
    /**
     * Must be set before createComponent is called; it becomes the root value of the graph.
     */
    public Context context;

    /**
     * Throws IllegalStateException until context is set. Each provider reads holder fields
     * assigned just above it, so sink must be set before sink is read and tertiary before the
     * closeable pair, and so on down.
     */
    public ClosableHolder createComponent() {
        Context context = this.context;
        // The check runs before anything is built, so no partly wired holder is returned.
        if (context == null) {
            throw new IllegalStateException(Context.class.getCanonicalName() + " must be set");
        }
        ClosableHolder holder = new ClosableHolder();
        holder.primary = Providers.memoize(Intrinsics.DEFAULT_FACTORY);
        ValueProvider contextProvider = new ValueProvider(1, context);
        // Written to holder.sink first, then read back as sink for the indexed providers below.
        holder.sink = contextProvider;
        ValueProvider wrappedProvider = new ValueProvider(0, contextProvider);
        holder.secondary = Providers.memoize(new PairProvider(contextProvider, wrappedProvider, 0));
        ValueProvider sink = holder.sink;
        // Two IndexedProviders share the same sink, with indices 1 and 0. Only the index-0 one is
        // memoized, and it serves as store.
        holder.tertiary = new IndexedProvider(sink, 1);
        LazySupplier store = Providers.memoize(new IndexedProvider(sink, 0));
        IndexedProvider tertiary = holder.tertiary;
        // closeable is passed for several constructor arguments below, so all of them share this
        // one supplier.
        LazySupplier closeable = Providers.memoize(new PairProvider(tertiary, store, 1));
        holder.closeable = closeable;
        ConstantProvider constantProvider = new ConstantProvider(1);
        ValueProvider sink2 = holder.sink;
        ProviderFactory providerFactory = new ProviderFactory(sink2, closeable, constantProvider, 0);
        LazySupplier primary = holder.primary;
        LazySupplier secondary = holder.secondary;
        // primary, secondary, providerFactory and closeable feed three factories, which the final
        // ProviderFactory with kind 1 combines.
        CompositeFactory compositeFactory = new CompositeFactory(primary, secondary, providerFactory, closeable, closeable);
        ComponentProvider componentProvider = new ComponentProvider(sink2, secondary, closeable, providerFactory, primary, closeable, closeable);
        TaskRunnerFactory taskRunnerFactory = new TaskRunnerFactory(primary, closeable, providerFactory, closeable);
        holder.extra = Providers.memoize(new ProviderFactory(compositeFactory, componentProvider, taskRunnerFactory, 1));
        return holder;
    }

}
