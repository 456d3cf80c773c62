/*
 * Base for the splash screen activity. It lazily builds one ComponentManager per activity and
 * serves both generatedComponent and a retained state holder from it. The constructor registers an
 * ActivityInjector that runs once a context becomes available. In onCreate the holder gets the
 * default creation extras when it reports invalid, and onDestroy clears them again. The view model
 * factory wraps the framework default, and every touch event is passed to DetectTouchUtils before
 * normal dispatch.
 */
package com.rallevex.recgo;

import android.os.Bundle;
import android.view.MotionEvent;

import androidx.lifecycle.ViewModelProvider;

import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.rallevex.recgo.ui.activity.splash.SplashActivity;

public abstract class BaseSplashActivity extends BaseActivity implements ComponentHolder {
    public RetainedStateHolder viewModelComponent;
    /**
     * Volatile so that the double-checked locking in getComponentManager shows other threads a
     * fully built manager, never a half-constructed one.
     */
    public volatile ComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public BaseSplashActivity() {
        // The cast means every concrete subclass must be a SplashActivity; any other subclass
        // throws ClassCastException while it is being constructed.
        addOnContextAvailableListener(new ActivityInjector((SplashActivity) this, 12));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.activityViewModelFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The component is fetched only when the application implements ComponentHolder, and the creation
        // extras are attached only when its check passes.
        if ((getApplication() instanceof ComponentHolder) && (this.viewModelComponent = getComponentManager().getSavedStateHolder()).isInvalid()) {
            this.viewModelComponent.extras = getDefaultViewModelCreationExtras();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The field stays null when the application is not a ComponentHolder, because onCreate
        // never assigns it in that case, so the check is needed.
        RetainedStateHolder component = this.viewModelComponent;
        if (component != null) {
            component.extras = null;
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final ComponentManager getComponentManager() {
        // The read outside the lock skips locking once the manager exists. The second check inside
        // the lock stops two racing threads from each creating a manager.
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
