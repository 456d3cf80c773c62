/*
 * Activity base for dependency injection. The constructor registers an ActivityInjector to run
 * once a context is available. A lazily created ComponentManager supplies the generated component
 * and the retained state holder, and the view-model factory is wrapped through ViewModelFactories.
 * onCreate attaches view-model creation extras to that holder, onDestroy detaches them, and touch
 * events go to a touch-detection utility before normal dispatch.
 */
package com.rallevex.recgo;

import android.os.Bundle;
import android.view.MotionEvent;

import androidx.lifecycle.ViewModelProvider;

import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.rallevex.recgo.ui.activity.player.AudioPlayerActivity;

public abstract class InjectableActivity3 extends BaseActivity2 implements ComponentHolder {

    public RetainedStateHolder retainedStateHolder;

    public volatile ComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    public InjectableActivity3() {
        // Casting this to AudioPlayerActivity means any other subclass fails with
        // ClassCastException during construction.
        addOnContextAvailableListener(new ActivityInjector((AudioPlayerActivity) this, 2));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.activityViewModelFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // An application that is not a ComponentHolder skips the holder setup, which leaves
        // retainedStateHolder null; onDestroy allows for that.
        if (!(getApplication() instanceof ComponentHolder)) {
            return;
        }
        RetainedStateHolder holder = getComponentManager().getSavedStateHolder();
        this.retainedStateHolder = holder;
        // Extras are attached only when the holder reports itself invalid.
        if (holder.isInvalid()) {
            holder.extras = getDefaultViewModelCreationExtras();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RetainedStateHolder holder = this.retainedStateHolder;
        if (holder != null) {
            // Clearing the extras undoes what onCreate set, so the holder does not keep them after
            // this activity is destroyed.
            holder.extras = null;
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * Double-checked locking: the volatile read lets the fast path skip the lock, and the second
     * null check inside the lock keeps two racing threads from both creating a manager.
     */
    public final ComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        DetectTouchUtils.activityOnTouch("com.airbnb.lottie", motionEvent);
        return super.dispatchTouchEvent(motionEvent);
    }
}
