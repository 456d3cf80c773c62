package com.rallevex.recgo;

public final class AppRepository implements Injector, ComponentProvider, ApplicationGraph {
    /**
     * self always refers to this same instance, set at construction.
     */
    public final AppRepository self = this;
    public final MultiInterfaceHolder module;
    /**
     * lazyValue is created along with each repository, one per instance.
     */
    public final LazyProvider lazyValue = SingletonProviders.of(new RepositoryProvider());

    public AppRepository(MultiInterfaceHolder holder) {
        this.module = holder;
    }
}
