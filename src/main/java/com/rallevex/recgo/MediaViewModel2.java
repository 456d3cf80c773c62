/*
 * View model on BaseViewModel that takes a SavedStateHandle alongside the Application and reads
 * its position and media entries.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

public class MediaViewModel2 extends BaseViewModel {

    /**
     * Both arguments must be non-null.
     */
    public MediaViewModel2(final Application application, SavedStateHandle savedStateHandle) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        Intrinsics.checkNotNullParameter(savedStateHandle, "savedStateHandle");
        new MutableLiveData(true);
        // get returns null when no position was saved; the cast throws if another type is stored.
        Integer position = (Integer) savedStateHandle.get("position");
        savedStateHandle.getLiveData("media");
    }
}
