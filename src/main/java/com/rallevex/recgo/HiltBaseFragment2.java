/*
 * A bottom-sheet dialog fragment base that wires Hilt injection into itself. A component manager
 * is created lazily with double-checked locking, and the host context is wrapped in a
 * component-aware context wrapper. Either onAttach overload first builds that wrapper and then
 * injects exactly once, setting recordContext on this fragment as a RecordParameterDialog.
 * getContext, the layout inflater and the default ViewModel factory are all routed through the
 * wrapper or the component, so views and view models see the same dependency graph.
 */
package com.rallevex.recgo;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class HiltBaseFragment2 extends com.google.android.material.bottomsheet.BottomSheetDialogFragment implements ComponentHolder {

    /**
     * Volatile so the unlocked first null check in generatedComponent sees a fully constructed
     * manager once another thread publishes it.
     */
    public volatile FragmentComponentManager generatedComponentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the common path skips the lock, and the second check under
        // componentLock stops two threads from each creating a manager.
        if (generatedComponentManager == null) {
            synchronized (componentLock) {
                if (generatedComponentManager == null) {
                    generatedComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return generatedComponentManager.generatedComponent();
    }

    public android.content.ContextWrapper componentManager;

    public boolean disableGetContextFix;

    @Override
    public final Context getContext() {
        // A detached fragment reports null. The flag is read only when the wrapper is first
        // created, and only when it says the fix is disabled does this fall through and return the
        // wrapper anyway.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentManager;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    @SuppressWarnings("deprecation")
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        {
            android.content.ContextWrapper wrapper = componentManager;
            // A wrapper already built for one activity may not be reused under another. A second
            // attach to a different activity fails checkState, while the first attach (no wrapper
            // yet) always passes.
            boolean correctParent = wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity;
            dagger.hilt.internal.Preconditions.checkState(
                        correctParent,
                        "onAttach called multiple times with different Context! "
                                + "Hilt Fragments should not be retained.");
        }
        initializeComponentContext();
        inject();


    }

    /**
     * Lazily creates the fragment's context wrapper.
     */
    public final void initializeComponentContext() {
        // Built once and kept for the fragment's lifetime. Later attaches reuse it, which is why
        // onAttach(Activity) checks that the activity matches.
        if (componentManager == null) {
            componentManager =
                    dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void inject() {
        // Both onAttach overloads call inject, and this flag keeps the dependency from being
        // fetched and assigned twice.
        if (!injected) {
            injected = true;
            FragmentComponent component = (FragmentComponent) generatedComponent();
            ((RecordParameterDialog) this).recordContext =
                    (RecordController) component.singletonComponent.lazySecond.get();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater around a component-aware wrapper, so views inflated by this fragment
        // resolve their context through the component.
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so that view models created for this fragment can be supplied
        // by the component, with the default factory as the fallback.
        return ViewModelFactories.fragmentViewModelFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
