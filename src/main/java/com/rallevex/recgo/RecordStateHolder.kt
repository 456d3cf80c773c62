/*
 * Holds the current RecordState as LiveData and derives from it a Boolean flag that observers can
 * watch.
 */
package com.rallevex.recgo

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

/** The recording state as LiveData (RecordController.stateHolder); recordingLive is true while a recording runs. */
class RecordStateHolder {
    val stateLive: MutableLiveData<RecordState> = MutableLiveData(RecordState.IDLE)
    val recordingLive: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        // Enum comparison goes by declaration order, so every state except IDLE gives true,
        // including COUNTDOWNING and EXCEPTION.
        addSource(stateLive) { value = it > RecordState.IDLE }
    }
}
