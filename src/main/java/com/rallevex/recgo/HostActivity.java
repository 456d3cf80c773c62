/*
 * An abstract activity that lazily creates one ComponentManager per instance using double-checked
 * locking and serves both generatedComponent and the retained holder from it. The constructor
 * registers an injector to run when a context becomes available. onCreate fetches the retained
 * holder only when the application is a ComponentHolder and fills its extras when the holder is
 * invalid; onDestroy clears them. Every touch is reported to a touch-detection utility before
 * normal dispatch.
 */
package com.rallevex.recgo;

import android.os.Bundle;
import android.view.MotionEvent;

import androidx.lifecycle.ViewModelProvider;

import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

public abstract class HostActivity extends BaseActivity implements ComponentHolder{
    public RetainedStateHolder viewModelHolder;
    /**
     * Must stay volatile for the double-checked locking below to publish a fully constructed
     * manager to other threads.
     */
    public volatile ComponentManager componentManager;
    public final Object componentLock = new Object();

    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * creating a manager.
     */
    public final ComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.activityViewModelFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public HostActivity() {
        // The injector is registered before any context exists; the cast means a subclass that is
        // not a BaseCaptureActivity fails with a ClassCastException at construction.
        addOnContextAvailableListener(new ActivityInjector((BaseCaptureActivity) this, 0));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getApplication() instanceof ComponentHolder) {
            viewModelHolder = getComponentManager().getSavedStateHolder();
            // Extras are assigned only when the holder reports itself invalid, so a valid holder
            // keeps its existing extras.
            if (viewModelHolder.isInvalid()) viewModelHolder.extras = getDefaultViewModelCreationExtras();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // viewModelHolder stays null when the application is not a ComponentHolder, so the clear
        // is skipped in that case.
        if (viewModelHolder != null) {
            viewModelHolder.extras = null;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
       // Reports the event under a fixed package string, then dispatches normally; the return
       // value comes only from the normal dispatch.
       DetectTouchUtils.activityOnTouch("com.airbnb.lottie",event);
        return super.dispatchTouchEvent(event);
    }
}
