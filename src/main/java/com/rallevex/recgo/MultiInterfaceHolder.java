package com.rallevex.recgo;

import android.app.Application;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

/**
 * The application's generated component: one instance of each app-wide object, made on first use.
 * lazyFirst is the AppContextHolder.
 */
public final class MultiInterfaceHolder implements TagMarker2 {
    public final MultiInterfaceHolder self = this;
    public final Application application;
    public final Provider lazyFirst;

    public MultiInterfaceHolder(Application application) {
        this.application = application;
        this.lazyFirst = DoubleCheck.provider((Provider) () -> new AppContextHolder(application));
    }
}
