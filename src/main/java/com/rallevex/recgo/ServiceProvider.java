package com.rallevex.recgo;

/**
 * Shared provider whose module factory is wrapped in DoubleCheck.
 */
public final class ServiceProvider implements ValueProvider5 {
    public static final ServiceProvider INSTANCE = new ServiceProvider();
    public final DoubleCheck delegate;

    public ServiceProvider() {
        ModuleFactory create = new ModuleFactory();
        DoubleCheck doubleCheck = new DoubleCheck(create);
        this.delegate = doubleCheck;
    }

    @Override
    public final Object get() {
        // Obtains the value through the DoubleCheck, which invokes the factory once and caches
        // the resulting ServiceFlags.
        return (ServiceFlags) this.delegate.get();
    }
}
