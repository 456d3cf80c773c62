/*
 * Fragment base that sets up dependency injection on attach. It first builds a context wrapper
 * from the fragment's context, once, and then injects, also once, copying a RecordController from
 * the generated component into MyRecordFragment's appState. The component manager is created
 * lazily under a lock. getContext hands out the wrapper, and the layout inflater is cloned over a
 * wrapper so inflated views see it too.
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

/** Base fragment that injects its dependencies from a generated component. */
public abstract class HiltFragmentBase2 extends BaseFragment3
        implements ComponentHolder {

    /** Returns the component of this fragment, creating its holder once. */
    @Override
    public final Object generatedComponent() {
        // The field is checked without the lock and again inside it, so concurrent callers create
        // only one manager.
        if (componentManager == null) {
            Object lock;
            lock = componentLock;
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    /** Context wrapper handed out by {@link #getContext()}. */
    public ContextWrapper contextWrapper;

    /**
     * Flag read when the wrapper is built; while it is true, getContext keeps returning the
     * wrapper even after the base context is gone.
     */
    public boolean contextValid;

    @Override
    public final Context getContext() {
        if (super.getContext() == null && !contextValid) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    /**
     * Volatile so that the unlocked read in generatedComponent sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.fragmentViewModelFactory(
                this, super.getDefaultViewModelProviderFactory());
    }


    /* Creates the context wrapper once, from super.getContext(). */
    public final void initContextWrapper() {
        if (contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
            contextValid = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public boolean injected = false;

    public final void inject() {
        // The flag makes a second onAttach skip injection.
        if (!injected) {
            // Takes the fragment's dependency from the generated component.
            injected = true;
            // The cast below requires the concrete fragment to be a MyRecordFragment.
            FragmentComponent injector = (FragmentComponent) generatedComponent();
            ((MyRecordFragment) this).appState =
                    (RecordController) injector.singletonComponent.lazySecond.get();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.contextWrapper;
        // Rejects a reattach to a different activity than the one the existing wrapper belongs to.
        dagger.hilt.internal.Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initContextWrapper();
        inject();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        inject();
    }
}
