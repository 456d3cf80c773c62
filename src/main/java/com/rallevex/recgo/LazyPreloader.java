/*
 * Holds one shared PreloadedValue behind a DoubleCheck built from a PreloaderInitializer; get
 * returns that holder's value cast, and preload reads it through the shared instance and discards
 * the result.
 */
package com.rallevex.recgo;

public final class LazyPreloader implements ValueProvider5 {
    public static final LazyPreloader INSTANCE = new LazyPreloader();
    public final DoubleCheck lazy;

    public LazyPreloader() {
        PreloaderInitializer initializer = new PreloaderInitializer();
        lazy = new DoubleCheck(initializer);
    }

    public static void preload() {
        INSTANCE.get();
    }

    @Override // com.rallevex.recgo.ValueProvider5
    public Object get() {
        return (PreloadedValue) lazy.value;
    }
}
