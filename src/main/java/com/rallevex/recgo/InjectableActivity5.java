/*
 * Activity base that creates one ComponentManager on first use; generatedComponent delegates to
 * it. When the application is a ComponentHolder, onCreate fetches the manager's saved-state holder
 * and, if the holder reports invalid, fills its extras with the default creation extras. onDestroy
 * clears those extras again. The constructor casts this to OnboardingActivity, so the instance
 * must be one or construction throws ClassCastException. Touch events go to a touch-detection
 * utility before normal dispatch.
 */
package com.rallevex.recgo;

import android.os.Bundle;
import android.view.MotionEvent;

import androidx.lifecycle.ViewModelProvider;

import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.rallevex.recgo.ui.activity.onboarding.OnboardingActivity;

public abstract class InjectableActivity5 extends BaseActivity2
        implements ComponentHolder {

    /**
     * The component manager for component initialization.
     */
    public volatile ComponentManager componentManagerHolder;

    /**
     * Lock used to guard the holder's creation.
     */
    public final Object componentLock = new Object();

    public boolean injected = false;
    public RetainedStateHolder injectionState;

    public InjectableActivity5() {
        // The injector runs once a context becomes available, not during construction itself.
        addOnContextAvailableListener(new ActivityInjector((OnboardingActivity) this, 9));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.activityViewModelFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getApplication() instanceof ComponentHolder) {
            injectionState = getComponentManager().getSavedStateHolder();
            if (injectionState.isInvalid()) {
                injectionState.extras = this.getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // injectionState stays null unless onCreate found a ComponentHolder application.
        if (injectionState != null) {
            injectionState.extras = null;
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * Double-checked locking: the volatile field lets the unlocked read see a fully built manager,
     * and the second check inside the lock stops two threads from creating two managers.
     */
    public final ComponentManager getComponentManager() {
        if (componentManagerHolder == null) {
            synchronized (componentLock) {
                if (componentManagerHolder == null) {
                    componentManagerHolder = new ComponentManager(this);
                }
            }
        }
        return componentManagerHolder;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        DetectTouchUtils.activityOnTouch("com.airbnb.lottie", ev);
        return super.dispatchTouchEvent(ev);
    }
}
