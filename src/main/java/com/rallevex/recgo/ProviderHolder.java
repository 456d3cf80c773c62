/*
 * Singleton provider whose get returns the value held by a LazyInstance built from a
 * ProviderFactory, cast to MediaFeedItem.
 */
package com.rallevex.recgo;

public final class ProviderHolder implements ValueProvider5 {
    public static final ProviderHolder INSTANCE = new ProviderHolder();
    public final LazyInstance lazyProvider;

    public ProviderHolder() {
        ProviderFactory factory = new ProviderFactory();
        lazyProvider = new LazyInstance(factory);
    }

    @Override
    public final Object get() {
        // A held value of any other type fails the cast.
        return (MediaFeedItem) lazyProvider.value;
    }
}
