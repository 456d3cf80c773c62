/*
 * Activity base that creates one ComponentManager on first use and delegates generatedComponent to
 * it. The constructor registers an ActivityInjector that runs once a context is available.
 * onCreate attaches the default view-model creation extras to the manager's saved-state holder
 * when the application is a ComponentHolder and the holder reports isInvalid, and onDestroy drops
 * them. Touch events are reported to DetectTouchUtils before normal dispatch.
 */
package com.rallevex.recgo;

import android.os.Bundle;
import android.view.MotionEvent;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

/**
 * Base activity that lazily creates its {@link ComponentManager}.
 */
public abstract class InjectableActivity4 extends BaseActivity3 implements ComponentHolder {
	/**
	 * Volatile so the unlocked first check in getComponentHolder sees a fully built instance.
	 */
	public volatile ComponentManager componentHolder;
	public final Object componentHolderLock = new Object();
	public boolean injected = false;

	public InjectableActivity4() {
		super();
		addOnContextAvailableListener(new ActivityInjector((PermissionRequestActivity) this, 3));
	}

	@Override
	@NonNull
	public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return ViewModelFactories.activityViewModelFactory(
				this,
				super.getDefaultViewModelProviderFactory()
		);
	}

	@Override
	@CallSuper
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (getApplication() instanceof ComponentHolder && (
				savedState = getComponentHolder().getSavedStateHolder()
		).isInvalid()) {
			savedState.extras = getDefaultViewModelCreationExtras();
		}
	}

	public RetainedStateHolder savedState;
	@Override
	public void onDestroy() {
		super.onDestroy();

		RetainedStateHolder savedState = this.savedState;
		if (savedState != null) {
			savedState.extras = null;
		}
	}

	@Override
	@NonNull
	public final Object generatedComponent() {
		return getComponentHolder().generatedComponent();
	}

	@NonNull
	public final ComponentManager getComponentHolder() {
		if (componentHolder == null) {
			synchronized (componentHolderLock) {
				// The second check under the lock stops two threads from each creating a manager.
				if (componentHolder == null) {
					componentHolder = new ComponentManager(this);
				}
			}
		}
		return componentHolder;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		DetectTouchUtils.activityOnTouch("com.airbnb.lottie", ev);
		return super.dispatchTouchEvent(ev);
	}

}
