package com.rallevex.recgo;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

public class MediaViewModel2 extends BaseViewModel {

    /**
     * Both arguments must be non-null; the checks run before the base constructor.
     */
    public MediaViewModel2(final Application application, SavedStateHandle savedStateHandle) {
        RuntimeUtil.checkParameterNotNull(application, "application");
        RuntimeUtil.checkParameterNotNull(savedStateHandle, "savedStateHandle");
        super(application);
        new MutableLiveData(true);
        Integer position = (Integer) savedStateHandle.get("position");
        savedStateHandle.getLiveData("media");
    }
}
