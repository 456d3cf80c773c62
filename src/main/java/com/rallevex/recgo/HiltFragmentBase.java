/*
 * Adds Hilt injection to a bottom sheet dialog fragment. It wraps the fragment's context in a
 * component context wrapper, creates the fragment component lazily, and on attach injects the
 * record controller into the AudioSourceDialog subclass once. Both onAttach overloads build the
 * wrapper before injecting. getContext and onGetLayoutInflater hand out wrapped contexts instead
 * of the raw ones.
 */
package com.rallevex.recgo;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class HiltFragmentBase extends com.google.android.material.bottomsheet.BottomSheetDialogFragment implements ComponentHolder {
    public android.content.ContextWrapper componentManager;
    public boolean injected = false;
    public boolean isDirectBoot;
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager activityComponentManager;
    public final Object componentLock = new Object();

    @Override
    public final Context getContext() {
        // With no base context, null is returned unless isDirectBoot is set. In that case the
        // wrapper is still returned.
        if (super.getContext() == null && !this.isDirectBoot) {
            return null;
        }
        ensureComponentManager();
        return this.componentManager;
    }

    public final void ensureComponentManager() {
        // The wrapper and the isDirectBoot flag are computed once, from the first base context
        // seen, and later calls reuse them.
        if (this.componentManager == null) {
            Context baseContext = super.getContext();
            this.componentManager = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(baseContext, this);
            this.isDirectBoot = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper componentManager = this.componentManager;
        // Throws if a wrapper already exists for a different activity, which means the fragment
        // was attached again to a new activity.
        dagger.hilt.internal.Preconditions.checkState(
            componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );
        ensureComponentManager();
        injectIfNeeded();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        injectIfNeeded();
    }

    public final void injectIfNeeded() {
        // The injected flag makes injection run once, even when both onAttach overloads call this
        // method.
        if (!this.injected) {
            this.injected = true;
            ((AudioSourceDialog) this).recordContext = (RecordController) ((FragmentComponent) generatedComponent()).singletonComponent.lazySecond.get();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        return inflater.cloneInContext(
            dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this)
        );
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.fragmentViewModelFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets the unsynchronized first check see a
        // fully built manager, and the lock ensures that concurrent first calls create only one.
        if (this.activityComponentManager == null) {
            synchronized (this.componentLock) {
                if (this.activityComponentManager == null) {
                    this.activityComponentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return this.activityComponentManager.generatedComponent();
    }
}
