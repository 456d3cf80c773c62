package com.rallevex.recgo.record.ui.fragment

import android.app.Application
import androidx.lifecycle.LiveData
import com.rallevex.recgo.AppViewModel
import com.rallevex.recgo.LiveDataUtils
import com.rallevex.recgo.RecordController
import com.rallevex.recgo.RecordState
import com.rallevex.recgo.ResultPair

/**
 * Exposes the recording session held by the RecordController as read-only LiveData, so screens
 * observe status, state and file details without writing them.
 */
class RecordViewModel(application: Application, recordContext: RecordController) : AppViewModel(application) {

    /**
     * Each value mirrors its LiveValue in RecordController, so updates made elsewhere reach observers
     * here.
     */
    val statusPair: LiveData<ResultPair<Boolean, String>> = LiveDataUtils.asLiveData(recordContext.statusPair)
    val recordState: LiveData<RecordState> = LiveDataUtils.asLiveData(recordContext.recordState)
    val fileName: LiveData<String> = LiveDataUtils.asLiveData(recordContext.files.fileName)
    val filePath: LiveData<String> = LiveDataUtils.asLiveData(recordContext.paths.filePath)

    // Any state past IDLE counts as an active recording.
    fun isRecording(): Boolean = recordState.value!! > RecordState.IDLE
}
