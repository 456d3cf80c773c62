/*
 * The kind chosen at construction stays fixed, while the value is read fresh on each invoke, so it
 * always follows the activity's current store or extras.
 */
package com.rallevex.recgo;

import androidx.activity.ComponentActivity;

/** An activity's (compress screen, system album) view model store (kind 0) and creation extras (any other kind). */
public final class ViewModelStoreProvider extends kotlin.jvm.internal.Lambda<Object> implements Provider3 {
    public final ComponentActivity activity;
    public final int kind;

    public ViewModelStoreProvider(ComponentActivity activity, int kind) {
        super(0);
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        return kind == 0 ? activity.getViewModelStore() : activity.getDefaultViewModelCreationExtras();
    }
}
