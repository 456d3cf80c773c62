/*
 * Base for edit screens that lazily creates a component manager, routes view-model creation
 * through a wrapping factory, and keeps a retained state holder's creation extras tied to the
 * activity lifecycle. The constructor registers an injector that runs once a context is available.
 * onCreate takes the holder from the component manager only when the application is a
 * ComponentHolder, and fills its extras if it reports invalid. onDestroy clears those extras
 * again. Touch events are passed to a touch-detection utility before normal dispatch.
 */
package com.rallevex.recgo;

import android.os.Bundle;
import android.view.MotionEvent;

import androidx.lifecycle.ViewModelProvider;

import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.rallevex.player.ui.PreviewActivity;
import com.rallevex.recgo.edit.ui.VideoEditActivity;

public abstract class BaseEditActivity extends PreviewActivity implements ComponentHolder {
    public RetainedStateHolder savedStateHolder;

    /**
     * Volatile so a manager published by one thread is seen fully built by others in the
     * double-checked read below.
     */
    public volatile ComponentManager componentManager;
    public final Object componentLock = new Object();

    public boolean injected = false;

    public BaseEditActivity() {
        super();
        // The cast means any subclass must be a VideoEditActivity, or construction throws
        // ClassCastException.
        addOnContextAvailableListener(new ActivityInjector((VideoEditActivity) this, 14));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.activityViewModelFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getApplication() instanceof ComponentHolder) {
            RetainedStateHolder holder = componentManager().getSavedStateHolder();
            savedStateHolder = holder;
            if (holder.isInvalid()) {
                holder.extras = getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when onCreate skipped the holder because the application is not a ComponentHolder.
        if (this.savedStateHolder != null) {
            this.savedStateHolder.extras = null;
        }
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    /**
     * Double-checked locking: the unlocked check avoids synchronizing once set, and the locked
     * recheck keeps two racing threads from both creating a manager.
     */
    public final ComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        DetectTouchUtils.activityOnTouch("com.airbnb.lottie", event);
        return super.dispatchTouchEvent(event);
    }
}
