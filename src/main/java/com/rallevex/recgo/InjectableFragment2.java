/*
 * Hilt injection base for a fragment: it wraps the host context in a component-aware
 * ContextWrapper, creates the fragment component once with double-checked locking, and on attach
 * fills the RecordFragment's recordContext from the singleton component. Both attach overloads
 * create the wrapper before injecting, and injection runs at most once per instance. The subclass
 * must be a RecordFragment, since injection casts this to it.
 */
package com.rallevex.recgo;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import android.content.ContextWrapper;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class InjectableFragment2 extends BaseFragment3 implements ComponentHolder {

    public final Object componentLock = new Object();
    public ContextWrapper componentManager;
    public boolean hasCustomContext;
    public boolean injected = false;
    /**
     * Volatile so the unlocked first read in generatedComponent sees a fully built manager.
     */
    public volatile FragmentComponentManager generatedComponentHolder;

    public final void ensureComponentManager() {
        if (componentManager == null) {
            Context context = super.getContext();
            componentManager = FragmentComponentManager.createContextWrapper(context, this);
            // When this flag is true, getContext keeps returning the wrapper even after the
            // fragment's own context is gone.
            hasCustomContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        if (generatedComponentHolder == null) {
            synchronized (componentLock) {
                if (generatedComponentHolder == null) {
                    generatedComponentHolder = new FragmentComponentManager(this);
                }
            }
        }
        return generatedComponentHolder.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Without a host context, null is returned unless the flag above is set.
        if (super.getContext() == null && !hasCustomContext) {
            return null;
        }
        ensureComponentManager();
        return componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.fragmentViewModelFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void injectIfNeeded() {
        if (!injected) {
            // The flag is set before resolving, so a later attach skips injection even if this one
            // throws.
            injected = true;
            FragmentComponent injector = (FragmentComponent) generatedComponent();
            ((RecordFragment) this).recordContext =
                    (RecordController) injector.singletonComponent.lazySecond.get();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        injectIfNeeded();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper uc0 = componentManager;
        // A fragment attached again to a different activity fails here instead of keeping a
        // wrapper for the old one.
        dagger.hilt.internal.Preconditions.checkState(uc0 == null || FragmentComponentManager.findActivity(uc0) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        injectIfNeeded();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through the returned inflater see a context wrapper tied to this
        // fragment.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }
}
