/*
 * Hilt base for a fragment that must be a ProjectListFragment. On attach it wraps the host context
 * in a Hilt context wrapper, builds the fragment component lazily and marks injection done once.
 * getContext and the layout inflater hand out the wrapper instead of the raw context, and the
 * default ViewModel factory goes through Hilt's fragment factory. componentHolder is built under
 * lock with a double check, so concurrent callers share one manager.
 */
package com.rallevex.recgo;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

public abstract class HiltFragment extends BaseFragment3 implements ComponentHolder {
    /**
     * Created on the first attach and kept across later attaches.
     */
    public android.content.ContextWrapper componentManager;
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentHolder;
    public final Object lock = new Object();
    /**
     * Holds whether Hilt's fragment get-context fix is disabled, read when the wrapper is made.
     */
    public boolean injected;
    public boolean injectionDone = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper wrapper = this.componentManager;
        boolean z = true;
        // A fragment reattached to a different activity would keep a wrapper around the old one,
        // so this check fails in that case.
        if (wrapper != null && dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrapper) != activity) {
            z = false;
        }
        dagger.hilt.internal.Preconditions.checkArgument(z, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        if (!this.injectionDone) {
            this.injectionDone = true;
            // The casts check that the component and this fragment have the expected types.
            FragmentComponent injector = (FragmentComponent) generatedComponent();
            ProjectListFragment host = (ProjectListFragment) this;
            // Dereferences the component, so a null component throws here.
            injector.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        if (!this.injectionDone) {
            this.injectionDone = true;
            // The casts check that the component and this fragment have the expected types.
            FragmentComponent injector = (FragmentComponent) generatedComponent();
            ProjectListFragment host = (ProjectListFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final Context getContext() {
        // When the base context is null and injected is false, returns null before any wrapper is
        // made.
        if (super.getContext() == null && !this.injected) {
            return null;
        }
        ensureComponentManager();
        return this.componentManager;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // The first check skips the lock once the manager exists, and the second check, inside the
        // lock, stops two threads from each creating one.
        if (this.componentHolder == null) {
            synchronized (this.lock) {
                if (this.componentHolder == null) {
                    this.componentHolder = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return this.componentHolder.generatedComponent();
    }

    public final void ensureComponentManager() {
        if (this.componentManager == null) {
            // Uses the base context and not this.getContext, which would call back into this
            // method.
            Context context = super.getContext();
            this.componentManager = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(context, this);
            this.injected = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.fragmentViewModelFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
