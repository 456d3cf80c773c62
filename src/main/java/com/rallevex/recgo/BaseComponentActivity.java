/*
 * Base activity that lazily creates one ComponentManager, supplies generated components and a
 * wrapped ViewModel factory, and ties a retained state holder to the activity lifecycle. The
 * constructor registers an injector that runs once a context is available. onCreate then fetches
 * the retained holder and gives it the default creation extras, but only if the Application is
 * itself a ComponentHolder, and onDestroy clears those extras again. Every access to the component
 * goes through getComponentManager, whose double-checked lock creates the manager at most once
 * even under concurrent calls. Touch events are reported to a touch detector before normal
 * dispatch.
 */
package com.rallevex.recgo;

import android.app.Application;
import android.os.Bundle;
import android.view.MotionEvent;

import androidx.lifecycle.ViewModelProvider;

import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.rallevex.recgo.ui.activity.ImagePreviewActivity;

public abstract class BaseComponentActivity extends BaseActivity2 implements ComponentHolder {
    /**
     * Volatile, so a manager published inside the lock is seen fully built by threads that read it
     * without locking.
     */
    public volatile ComponentManager componentManager;
    public final Object componentLock;
    public boolean injected;

    public BaseComponentActivity() {
        componentLock = new Object();
        injected = false;
        addOnContextAvailableListener(new ActivityInjector((ImagePreviewActivity) this, 6));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.activityViewModelFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public RetainedStateHolder viewModelHolder;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Application application = getApplication();
        if ((application instanceof ComponentHolder)) {
            RetainedStateHolder retainedStateHolder = getComponentManager().getSavedStateHolder();
            viewModelHolder = retainedStateHolder;
            // Creation extras are attached while the holder has none yet (isInvalid).
            if (retainedStateHolder.isInvalid()) {
                viewModelHolder.extras = getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RetainedStateHolder retainedStateHolder = viewModelHolder;
        if (retainedStateHolder != null) {
            retainedStateHolder.extras = null;
        }
    }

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
    public boolean dispatchTouchEvent(MotionEvent ev) {
        DetectTouchUtils.activityOnTouch("com.airbnb.lottie", ev);
        return super.dispatchTouchEvent(ev);
    }
}
