/*
 * Activity base that creates its component manager lazily and exposes that manager's generated
 * component. It routes the default ViewModel factory through ViewModelFactories. In onCreate it
 * takes a retained state holder from the manager and gives it creation extras, which onDestroy
 * clears again. Touch events are reported to DetectTouchUtils before normal dispatch.
 */
package com.rallevex.recgo;

import android.os.Bundle;
import android.view.MotionEvent;

import androidx.lifecycle.ViewModelProvider;

import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.rallevex.recgo.ui.activity.player.VideoPlayerActivity;

public abstract class BaseHiltActivity extends BaseActivity2 implements ComponentHolder {
    /**
     * Volatile so that a thread reading it outside the lock sees a fully built manager under
     * double-checked locking.
     */
    public volatile ComponentManager componentManager;

    public RetainedStateHolder savedStateHelper;

    public final Object componentLock = new Object();

    public boolean injected = false;

    public BaseHiltActivity() {
        // Registers the injector to run once a context is available; the cast requires every
        // instance to be a VideoPlayerActivity.
        addOnContextAvailableListener(new ActivityInjector((VideoPlayerActivity) this, 15));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final ComponentManager getComponentManager() {
        // The first check skips the lock once the manager exists; the second, under the lock,
        // stops two threads from each creating one.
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
        return ViewModelFactories.activityViewModelFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The state holder is set up only when the application is itself a ComponentHolder;
        // otherwise savedStateHelper stays null.
        if (getApplication() instanceof ComponentHolder) {
            savedStateHelper = getComponentManager().getSavedStateHolder();
            // Extras are assigned only when isInvalid returns true; otherwise the holder's current
            // extras are left unchanged.
            if (savedStateHelper.isInvalid()) {
                savedStateHelper.extras = getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (savedStateHelper != null) {
            // Clearing the extras keeps the holder from retaining this activity's creation extras
            // after it is destroyed.
            savedStateHelper.extras = null;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        DetectTouchUtils.activityOnTouch("com.airbnb.lottie", event);
        return super.dispatchTouchEvent(event);
    }
}
