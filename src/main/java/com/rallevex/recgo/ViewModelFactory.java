package com.rallevex.recgo;

import androidx.activity.ComponentActivity;

/**
 * Lazy provider of the host's default view-model factory: passes the host straight to it.
 */
public final class ViewModelFactory extends kotlin.jvm.internal.Lambda<Object> implements Provider3 {
    public final ComponentActivity host;

    public ViewModelFactory(ComponentActivity host) {
        super(0);
        this.host = host;
    }

    @Override
    public final Object invoke() {
        return this.host.getDefaultViewModelProviderFactory();
    }
}
