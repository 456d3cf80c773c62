/*
 * Bottom-sheet dialog fragment base that wires Hilt injection into attachment. Both onAttach
 * overloads first build the Hilt context wrapper, then run a one-time inject that takes a
 * RecordController from the singleton component and stores it in the InjectableFragment field.
 * getContext and the layout inflater hand out Hilt-wrapped contexts. The component manager is
 * created lazily with double-checked locking, so concurrent callers share one instance.
 */
package com.rallevex.recgo;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import android.content.ContextWrapper;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class HiltComponentFragment extends BottomSheetDialogFragment implements ComponentHolder {
    /**
     * Hilt wrapper around the host context, built once in ensureComponentManager and returned by
     * getContext.
     */
    public ContextWrapper componentManager;
    /**
     * Set from the get-context-fix flag; when true, getContext returns the wrapper even after the
     * fragment's own context is gone.
     */
    public boolean contextBound;
    /**
     * volatile so the unlocked first check in generatedComponent sees a fully built manager.
     */
    public volatile FragmentComponentManager componentHolder;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Context getContext() {
        if (super.getContext() == null && !contextBound) {
            return null;
        }
        ensureComponentManager();
        return componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.fragmentViewModelFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflaterOnGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned with a Hilt wrapper so views inflated through it get the
        // fragment's component context.
        return layoutInflaterOnGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflaterOnGetLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentHolder == null) {
            synchronized (this.componentLock) {
                // Checked again under the lock so two threads that both passed the first check
                // don't create two managers.
                if (this.componentHolder == null) {
                    this.componentHolder = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentHolder.generatedComponent();
    }

    public final void ensureComponentManager() {
        if (this.componentManager == null) {
            Context context = super.getContext();
            this.componentManager = FragmentComponentManager.createContextWrapper(context, this);
            this.contextBound = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void inject() {
        // The flag keeps injection to one run, since both onAttach overloads call this. The cast
        // below throws ClassCastException unless the concrete instance is an InjectableFragment.
        if (!this.injected) {
            this.injected = true;
            FragmentComponent entryPointHolder = (FragmentComponent) generatedComponent();
            ((InjectableFragment) this).recordContext = (RecordController) entryPointHolder.singletonComponent.lazySecond.get();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails if the fragment attaches to a different activity than the one its wrapper was
        // built for, because the stored wrapper would point at the old activity.
        dagger.hilt.internal.Preconditions.checkState(this.componentManager == null || FragmentComponentManager.findActivity(this.componentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        inject();
    }
}
