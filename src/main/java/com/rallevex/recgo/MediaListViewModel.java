/*
 * Builds a view model over the application and calls getLiveData for the saved-state key "medias",
 * which creates that entry if absent.
 */
package com.rallevex.recgo;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;

public class MediaListViewModel extends BaseViewModel {

    public MediaListViewModel(@NonNull Application application, @NonNull SavedStateHandle savedStateHandle) {
        super(application);
        savedStateHandle.getLiveData("medias");
    }
}
