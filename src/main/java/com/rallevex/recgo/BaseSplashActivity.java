package com.rallevex.recgo;

import android.os.Bundle;
import android.view.MotionEvent;

import androidx.lifecycle.ViewModelProvider;

import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.rallevex.recgo.ui.activity.splash.SplashActivity;

public abstract class BaseSplashActivity extends BaseActivity implements av {
    public aX viewModelComponent;
    /**
     * Volatile so the double-checked lazy creation in getComponentManager publishes a fully built
     * manager.
     */
    public volatile p componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public BaseSplashActivity() {
        // Injection is hooked to context availability, so this class only works as the base of
        // SplashActivity.
        addOnContextAvailableListener(new ContextAvailableHandler((SplashActivity) this, 12));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return zl.À(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The component is fetched only when the application implements av, and the creation
        // extras are attached only when its check passes.
        if ((getApplication() instanceof av) && (this.viewModelComponent = getComponentManager().Á()).À()) {
            this.viewModelComponent.À = getDefaultViewModelCreationExtras();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        aX component = this.viewModelComponent;
        if (component != null) {
            // Clears the extras reference on destroy so the component does not keep this
            // activity's state.
            component.À = null;
        }
    }

    @Override
    public final Object Ä() {
        return getComponentManager().Ä();
    }

    public final p getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new p(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Every touch is reported to the touch detector before normal dispatch.
        DetectTouchUtils.activityOnTouch("com.airbnb.lottie", event);
        return super.dispatchTouchEvent(event);
    }
}
