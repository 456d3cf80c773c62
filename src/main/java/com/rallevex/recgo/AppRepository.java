/*
 * Hilt activity-retained component that keeps the holder it was built with and one lazily created
 * retained lifecycle.
 */
package com.rallevex.recgo;

/**
 * The activity-retained component (Hilt's ActivityRetainedC) that AppViewModelFactory makes for each
 * MainViewModel.
 */
public final class AppRepository implements dagger.hilt.android.components.ActivityRetainedComponent,
        dagger.hilt.internal.GeneratedComponent {
    public final AppRepository self = this;
    public final MultiInterfaceHolder module;
    /**
     * DoubleCheck memoizes the constructor reference, so the first get creates the lifecycle and
     * later gets return that same instance.
     */
    public final dagger.internal.Provider lazyValue = dagger.internal.DoubleCheck.provider((dagger.internal.Provider) dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl::new);

    public AppRepository(MultiInterfaceHolder holder) {
        this.module = holder;
    }
}
