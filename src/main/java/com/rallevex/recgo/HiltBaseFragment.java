/*
 * Base for dialog fragments that build a dependency-injection component on demand and inject a
 * dependency into themselves the first time they attach. Both onAttach overloads first make sure
 * the wrapper context in componentManager exists, then call injectIfNeeded. That method asks
 * generatedComponent for the component and copies the provider's value into the subclass field.
 * generatedComponent creates its holder once under componentLock, so concurrent callers share one
 * holder. getContext and onGetLayoutInflater hand out wrapped contexts, and the default view-model
 * factory is routed through ViewModelFactories.
 */
package com.rallevex.recgo;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

/** Base dialog fragment that creates its injection component and injects itself on attach. */
public abstract class HiltBaseFragment extends BaseBottomDialog
        implements ComponentOwner {
    public dagger.hilt.android.internal.managers.uc0
            componentManager;

    public boolean componentInjected;
    /**
     * Volatile so that the unlocked first null check in generatedComponent sees a fully built
     * holder.
     */
    public volatile FragmentComponentHolder componentManagerHolder;
    public final Object componentLock = new Object();

    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        dagger.hilt.android.internal.managers.uc0
                wrapperContext = componentManager;
        // On first attach componentManager is null and the check passes; later it fails if the
        // existing wrapper belongs to a different activity.
        dagger.hilt.internal.Preconditions.checkState(wrapperContext == null
                        || FragmentComponentHolder.findActivity(wrapperContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initializeComponentContext();
        injectIfNeeded();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        injectIfNeeded();
    }

    public final void initializeComponentContext() {
        if (componentManager == null) {
            componentManager =
                    new dagger.hilt.android.internal.managers.uc0(
                            super.getContext(), this);
            componentInjected = ManagerHelpers.isFragmentContextFixDisabled(super.getContext());
        }
    }

    /** Injects the Fragment if it hasn't been done already. */
    public final void injectIfNeeded() {
        if (!injected) {
            // The flag is set before the injection runs, so a reentrant call cannot inject a
            // second time.
            injected = true;
            FragmentInjector injector = (FragmentInjector) generatedComponent();
            ((InjectedDialogFragment) this).dependency =
                    (DialogDependency) ((FragmentComponentImpl) injector).singletonComponent.dependencyProvider.get();
        }
    }

    @Override
    public final Context getContext() {
        // Returns null when the base context is null, unless componentInjected was set true when
        // the wrapper was first built.
        if (super.getContext() == null && !componentInjected) {
            return null;
        }
        initializeComponentContext();
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        if (componentManagerHolder == null) {
            // Second null check inside the lock stops two threads from both creating a holder.
            synchronized (componentLock) {
                if (componentManagerHolder == null) {
                    componentManagerHolder = new FragmentComponentHolder(this);
                }
            }
        }
        return componentManagerHolder.generatedComponent();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return baseLayoutInflater.cloneInContext(
                new dagger.hilt.android.internal.managers.uc0(
                        baseLayoutInflater, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.fragmentViewModelFactory(
                this,
                super.getDefaultViewModelProviderFactory());
    }
}
