package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

/**
 * Exposes the recording controller's live values to the UI through Transformations.
 */
public final class RecordViewModel extends AndroidViewModel {
    public final MediatorLiveData recordingState;
    public final MediatorLiveData<RecordState> recordState;
    public final MediatorLiveData<Long> fileSize;
    public final MediatorLiveData frameRate;
    public final MediatorLiveData<Long> recordingInfo;
    /** A recording error's message (a string resource) for the record tab to show, and a page for it to open. */
    public final MutableLiveData<Integer> errorLive = new MutableLiveData<>();
    public final MutableLiveData<Fragment> pageLive = new MutableLiveData<>();

    public RecordViewModel(Application application, RecordController recordController) {
        super(application);
        Intrinsics.checkNotNullParameter(recordController, "recordContext");
        this.recordingState = (MediatorLiveData) Transformations.distinctUntilChanged(recordController.recordingLiveData);
        this.recordState = (MediatorLiveData) Transformations.distinctUntilChanged(recordController.stateLiveData);
        // The recording's file size and frame rate came from another version's RecordController
        // (settings.fileSize, notifier.frameRate); nothing in this one produces them, so the sources
        // stay empty until a recorder posts them.
        this.fileSize = (MediatorLiveData) Transformations.distinctUntilChanged(new MediatorLiveData<Long>());
        this.frameRate = (MediatorLiveData) Transformations.distinctUntilChanged(new MediatorLiveData<Object>());
        this.recordingInfo = (MediatorLiveData) Transformations.distinctUntilChanged(recordController.elapsedTime);
    }

    /**
     * Any state declared after IDLE counts as recording, so this depends on RecordState's
     * declaration order. It throws if recordState holds no value yet.
     */
    public final boolean isRecording() {
        RecordState recordState = (RecordState) this.recordState.getValue();
        Intrinsics.checkNotNull(recordState);
        return recordState.compareTo(RecordState.IDLE) > 0;
    }
}
