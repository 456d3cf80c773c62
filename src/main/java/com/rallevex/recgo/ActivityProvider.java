/*
 * Supplies one of three view-model values from the activity, chosen by kind, so that one class can
 * serve all three lazy inputs. The value is read from the activity each time invoke runs, not
 * stored.
 */
package com.rallevex.recgo;

import androidx.activity.ComponentActivity;

/**
 * What an activity's view-model lazy asks for, by kind: 0 the activity's view-model store, 1 its
 * default creation extras, 2 its default view-model factory.
 */
public final class ActivityProvider implements kotlin.jvm.functions.Function0<Object> {
    public final ComponentActivity activity;
    public final int kind;

    public ActivityProvider(ComponentActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Any kind other than 0 or 1, such as 2 or 7, returns the default factory.
        switch (this.kind) {
            case 0:
                return this.activity.getViewModelStore();
            case 1:
                return this.activity.getDefaultViewModelCreationExtras();
            default:
                return this.activity.getDefaultViewModelProviderFactory();
        }
    }
}
