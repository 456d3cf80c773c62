/*
 * Base class for a Hilt-injected bottom sheet dialog fragment. It wraps the host context in Hilt's
 * fragment context wrapper, builds a FragmentComponentManager lazily, and on attach injects a
 * RecordController into the DirectionDialog subclass. Both onAttach overloads first create the
 * wrapper and then inject. getContext, onGetLayoutInflater and the view-model factory all route
 * through that wrapper or the component. The wrapper is set only once here, so attaching again to
 * a different activity fails the precondition in onAttach(Activity).
 */
package com.rallevex.recgo;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class BaseHiltFragment
    extends com.google.android.material.bottomsheet.BottomSheetDialogFragment
    implements ComponentHolder {

  /**
   * Created in initializeComponentManager and returned by getContext. It stays in place after the
   * first attach.
   */
  public android.content.ContextWrapper componentManager;

  /**
   * Holds the result of FragmentGetContextFix.isFragmentGetContextFixDisabled. getContext reads it
   * to decide whether to return null when the fragment has no host context.
   */
  public boolean contextFixEnabled;

  /**
   * Volatile so that a thread taking the unsynchronized null check in generatedComponent sees a
   * fully built manager.
   */
  public volatile FragmentComponentManager generatedComponentManager;
  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  @Override
  public final Context getContext() {
    // Returns null only when there is no host context and the flag is false. Otherwise it returns
    // the wrapper, creating it if needed.
    if (super.getContext() == null && !contextFixEnabled) {
      return null;
    }
    initializeComponentManager();
    return componentManager;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return ViewModelFactories.fragmentViewModelFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final void onAttach(Context context) {
    // super.onAttach runs first so that super.getContext() is non-null when the wrapper is built
    // from it.
    super.onAttach(context);
    initializeComponentManager();
    injectOnce();
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned with the wrapped context, so views inflated through it get the Hilt
    // wrapper as their context.
    return inflater.cloneInContext(
        dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    if (generatedComponentManager == null) {
      // Double-checked locking: at most one FragmentComponentManager is created even if several
      // threads race past the first check.
      synchronized (componentManagerLock) {
        if (generatedComponentManager == null) {
          generatedComponentManager = new FragmentComponentManager(this);
        }
      }
    }
    return generatedComponentManager.generatedComponent();
  }

  public final void initializeComponentManager() {
    if (componentManager == null) {
      componentManager = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixEnabled = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * The injected flag makes repeated attach callbacks inject only once. The cast assumes every
   * instance is a DirectionDialog.
   */
  public final void injectOnce() {
    if (!injected) {
      injected = true;
      // The component's singleton lazy value is fetched here on the first injection only.
      FragmentComponent injector = (FragmentComponent) generatedComponent();
      ((DirectionDialog) this).recordContext =
          (RecordController) injector.singletonComponent.lazySecond.get();
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    android.content.ContextWrapper wrapper = componentManager;
    // Passes when no wrapper exists yet or when the wrapper's activity is the one being attached.
    dagger.hilt.internal.Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    initializeComponentManager();
    injectOnce();
  }
}
