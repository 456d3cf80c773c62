/*
 * Lazily obtains the AppRepository held by the activity's MainViewModel, creating the view model
 * through a ViewModelProvider with an AppViewModelFactory and caching the repository after the
 * first getComponent call.
 */
package com.rallevex.recgo;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

public final class ActivityViewModelLazy implements ComponentHolder {
    /**
     * Volatile so that a thread which skips the lock still sees a fully published reference.
     */
    public volatile AppRepository viewModel;
    public final Object lock = new Object();
    public final ComponentActivity activity;
    public final ComponentActivity activityContext;

    public ActivityViewModelLazy(ComponentActivity componentActivity) {
        this.activity = componentActivity;
        this.activityContext = componentActivity;
    }

    @Override // com.rallevex.recgo.ComponentHolder
    public final Object getComponent() {
        // Double-checked lazy creation, guarded by lock.
        if (this.viewModel == null) {
            synchronized (this.lock) {
                // Checked again under the lock so that two threads which both saw null create it
                // only once.
                if (this.viewModel == null) {
                    ComponentActivity componentActivity = this.activity;
                    ComponentActivity componentActivity2 = this.activityContext;
                    this.viewModel = new ViewModelProvider(componentActivity, new AppViewModelFactory(componentActivity2)).get(MainViewModel.class).repository;
                }
            }
        }
        return this.viewModel;
    }
}
