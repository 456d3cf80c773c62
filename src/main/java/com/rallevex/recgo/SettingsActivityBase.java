/*
 * Base activity for SettingsActivity that sets up component injection. The constructor registers
 * an ActivityInjector to run once a context is available. componentManager lazily creates one
 * ComponentManager per activity under double-checked locking, and generatedComponent and onCreate
 * both go through it. onCreate hands the retained state holder the default creation extras and
 * onDestroy clears them. The ViewModel factory is the superclass factory wrapped by
 * ViewModelFactories.
 */
package com.rallevex.recgo;

import android.os.Bundle;
import android.view.MotionEvent;

import androidx.lifecycle.ViewModelProvider;

import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.rallevex.recgo.setting.SettingsActivity;

public abstract class SettingsActivityBase extends LocaleAwareActivity implements ComponentHolder {
    /**
     * Guards only the creation of componentManagerInstance.
     */
    public final Object componentLock = new Object();
    public RetainedStateHolder retainedStateHolder;
    /**
     * volatile so that a thread passing the unlocked null check sees a fully constructed
     * ComponentManager.
     */
    public volatile ComponentManager componentManagerInstance;
    public boolean injected = false;

    public SettingsActivityBase() {
        // The cast means only a SettingsActivity may extend this base; any other subclass throws
        // ClassCastException during construction.
        addOnContextAvailableListener(new ActivityInjector((SettingsActivity) this, 11));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory rather than replacing it.
        return ViewModelFactories.activityViewModelFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override 
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only an application that is a ComponentHolder gets a retained holder; otherwise
        // retainedStateHolder stays null and onDestroy skips it.
        if (getApplication() instanceof ComponentHolder) {
            retainedStateHolder = componentManager().getSavedStateHolder();
            // Creation extras go only to a holder that has none yet, and onDestroy clears them so
            // the holder does not outlive them.
            if (retainedStateHolder.isInvalid()) {
                retainedStateHolder.extras = getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override 
    public final void onDestroy() {
        super.onDestroy();
        RetainedStateHolder holder = this.retainedStateHolder;
        // Null when onCreate skipped the holder because the application is not a ComponentHolder.
        if (holder != null) {
            holder.extras = null;
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final ComponentManager componentManager() {
        // The first check skips the lock once the instance exists; the second, inside the lock,
        // keeps two racing threads from both creating one.
        if (componentManagerInstance == null) {
            synchronized (componentLock) {
                if (componentManagerInstance == null) {
                    componentManagerInstance = new ComponentManager(this);
                }
            }
        }
        return componentManagerInstance;
    }

    @Override 
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // Every touch is passed to DetectTouchUtils.activityOnTouch with a fixed package string
        // before normal dispatch, whose result is returned.
        DetectTouchUtils.activityOnTouch("com.airbnb.lottie", motionEvent);
        return super.dispatchTouchEvent(motionEvent);
    }
}
