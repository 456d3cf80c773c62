/*
 * A zero-argument function that reads one owner part of a ComponentActivity when called: kind 0
 * gives the ViewModelStore, any other kind the default CreationExtras.
 */
package com.rallevex.recgo;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;

/**
 * Owner parts that a ViewModelLazy reads from its activity: kind 0 the view-model store, any other
 * kind the default creation extras.
 */
public final class ViewModelOwnerProvider implements Function0<Object> {
    public final ComponentActivity activity;
    public final int kind;

    public ViewModelOwnerProvider(ComponentActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // The value is fetched when invoked, not at construction, so this provider can be built in
        // a field initializer before the activity's onCreate.
        if (kind == 0) {
            return activity.getViewModelStore();
        }
        return activity.getDefaultViewModelCreationExtras();
    }
}
