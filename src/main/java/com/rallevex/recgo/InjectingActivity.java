/*
 * Base activity that lazily creates one ComponentManager per instance and exposes its generated
 * component. The constructor registers an injector that runs once a context is available. onCreate
 * takes the retained holder from the manager and fills in its creation extras when isInvalid() is
 * true, and onDestroy clears them. The view-model factory wraps the default factory from the
 * superclass.
 */
package com.rallevex.recgo;

import android.os.Bundle;
import android.view.MotionEvent;

import androidx.lifecycle.ViewModelProvider;

import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.rallevex.recgo.edit.ui.ImageEditActivity;

public abstract class InjectingActivity extends DoodleEditActivity implements ComponentHolder {
    public volatile ComponentManager componentManager;
    public final Object lock = new Object();
    public boolean injected = false;
    public RetainedStateHolder viewModelHolder;

    public InjectingActivity() {
        // The cast requires every concrete subclass to be an ImageEditActivity, or construction
        // throws ClassCastException.
        addOnContextAvailableListener(new ActivityInjector((ImageEditActivity) this, 5));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.activityViewModelFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The holder is fetched only when the application is a ComponentHolder; otherwise
        // viewModelHolder stays null, which onDestroy checks for.
        if (getApplication() instanceof ComponentHolder) {
            RetainedStateHolder componentManager = getComponentManager().getSavedStateHolder();
            this.viewModelHolder = componentManager;
            if (componentManager.isInvalid()) {
                componentManager.extras = getDefaultViewModelCreationExtras();
            }
        }
    }

    public void onDestroy() {
        super.onDestroy();
        RetainedStateHolder retainedStateHolder = this.viewModelHolder;
        if (retainedStateHolder != null) {
            retainedStateHolder.extras = null;
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final ComponentManager getComponentManager() {
        // Double-checked locking on the volatile field. The lock is taken only while the field is
        // null, and the second check inside it means concurrent first callers still create a
        // single manager.
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new ComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // Each touch is reported to DetectTouchUtils first, then dispatched normally, and the
        // dispatch result is returned unchanged.
        DetectTouchUtils.activityOnTouch("com.airbnb.lottie", motionEvent);
        boolean dispatchTouchEvent = super.dispatchTouchEvent(motionEvent);
        return dispatchTouchEvent;
    }
}
