package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.SavedStateHandle;

import com.squareup.moshi.Moshi;

/**
 * Holds the repository, the Moshi instance and saved state; moshi and savedStateHandle are
 * null-checked, repository is not.
 */
public final class MoshiViewModel extends AndroidViewModel {
    public final ClickContext repository;
    public final Moshi moshi;
    public final SavedStateHandle savedState;

    public MoshiViewModel(Application application, ClickContext repository, Moshi moshi, SavedStateHandle savedStateHandle) {
        super(application);
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        Intrinsics.checkNotNullParameter(savedStateHandle, "savedStateHandle");
        this.repository = repository;
        this.moshi = moshi;
        this.savedState = savedStateHandle;
    }

    /**
     * Saves [timeline] as a project (SaveProjectAction: the one being edited, the saved state's
     * "project", or a new one), then runs onSaved. Called off the main thread.
     */
    public final void save(com.rallevex.player.model.Timeline timeline, VideoEditAction onSaved) {
        new SaveProjectAction(timeline, this, onSaved, null).invokeSuspend(kotlin.Unit.INSTANCE);
    }
}
