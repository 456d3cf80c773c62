/*
 * Sets up a view model from the Application and a SavedStateHandle. It reads the "media" entry to
 * get its durationMs, or 0 when no entry was saved.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

public final class MediaViewModel3 extends BaseViewModel {

    public MediaViewModel3(Application application, SavedStateHandle savedStateHandle) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        Intrinsics.checkNotNullParameter(savedStateHandle, "savedStateHandle");
        // get returns null when the key is missing. A stored value of another type fails the cast
        // with ClassCastException.
        MediaItem3 medionItem = (MediaItem3) savedStateHandle.get("media");
        MediaItem3 mediaItem = (MediaItem3) savedStateHandle.get("media");
        // The result is 0 when the entry is absent; otherwise it is the item's durationMs as
        // stored.
        long j = mediaItem != null ? mediaItem.durationMs : 0L;
        new MutableLiveData<>(Long.valueOf(j));
        new MutableLiveData<>(Long.valueOf(0L));
        new MutableLiveData<>(Float.valueOf(0.0f));
        new MutableLiveData<>(Boolean.FALSE);
    }


}
