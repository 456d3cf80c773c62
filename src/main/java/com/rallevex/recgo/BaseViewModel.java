/*
 * AndroidViewModel base that exposes one MutableLiveData under two fields and publishes integer
 * event codes wrapped in LiveEvent.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

public abstract class BaseViewModel extends AndroidViewModel {
    public final MutableLiveData mutableState = new MutableLiveData();
    public final MutableLiveData state;

    public BaseViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        // state is the same object as mutableState, so observers of either see every event.
        state = mutableState;
    }

    /**
     * If several posts happen before the main thread runs, observers see only the last one.
     */
    public final void postUpdate(int eventCode) {
        LiveEvent event = new LiveEvent(eventCode);
        mutableState.postValue(event);
    }


}
