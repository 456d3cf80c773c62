/*
 * Loads the recorder's settings and counters from the private record_para preferences once, at
 * construction. The switches, the audio source, the countdown and the preview counter are wrapped
 * in MutableLiveData so screens can observe them. The three counters are plain ints that are read
 * once here. Nothing in this class writes values back, so a change made only in a LiveData is not
 * stored by this class.
 */
package com.rallevex.recgo;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.MutableLiveData;

import kotlinx.coroutines.CoroutineScope;

/**
 * The recorder's switches and counters (RecordController.statusHolder), loaded from the
 * "record_para" preferences under the keys that RecordController and the save jobs write.
 */
public final class RecorderState {
    public final Context context;
    public final CoroutineScope scope;
    public final MutableLiveData<Integer> audioSource;
    public final MutableLiveData<Boolean> micEnabled;
    public final MutableLiveData<Boolean> systemAudioEnabled;
    public final MutableLiveData<Boolean> cameraEnabled;
    public final MutableLiveData<Boolean> segmentEnabled;
    public final MutableLiveData<Integer> countdown;
    public final MutableLiveData<Boolean> showFloatWindow;
    public final MutableLiveData<Boolean> showPaintbrush;
    public final MutableLiveData<Boolean> showScreenshotBall;
    public final MutableLiveData<Boolean> hideWhenRecording;
    /** The settings' "preview when a recording ends" and "keep recording with the screen off". */
    public final MutableLiveData<Boolean> finishPreviewEnabled;
    public final MutableLiveData<Boolean> recordingWhenScreenOffEnabled;
    /** How often the preview window of a finished recording was closed (its hint toast shows twice). */
    public final MutableLiveData<Integer> previewCloseCount;
    /**
     * These are plain counters, not LiveData, so changing them notifies no one.
     */
    public int micRequestCount;
    public int audioFailCount;
    public int audioSuccessCount;

    public RecorderState(Context context, CoroutineScope scope) {
        this.context = context;
        this.scope = scope;
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences sp = context.getSharedPreferences("record_para", 0);
        // The stored value is an AudioSourceType ordinal, with MIC's position as the default.
        // Reordering that enum changes what saved values mean.
        this.audioSource = new MutableLiveData<>(sp.getInt("audio_source", AudioSourceType.MIC.ordinal()));
        // On a fresh install the defaults are: microphone on, system audio, camera and segmenting
        // off, countdown 3, and the float window shown.
        this.micEnabled = new MutableLiveData<>(sp.getBoolean("enable_mic", true));
        this.systemAudioEnabled = new MutableLiveData<>(sp.getBoolean("enable_system_audio", false));
        this.cameraEnabled = new MutableLiveData<>(sp.getBoolean("enable_camera", false));
        this.segmentEnabled = new MutableLiveData<>(sp.getBoolean("segment_enabled", false));
        this.countdown = new MutableLiveData<>(sp.getInt("countdown", 3));
        this.showFloatWindow = new MutableLiveData<>(sp.getBoolean("show_float_window", true));
        this.showPaintbrush = new MutableLiveData<>(sp.getBoolean("record_paintbrush_float_ball_enable", false));
        this.showScreenshotBall = new MutableLiveData<>(sp.getBoolean("record_screenshot_float_ball_enable", false));
        this.hideWhenRecording = new MutableLiveData<>(sp.getBoolean("hide_window", false));
        // Both of these switches default to true when their key was never written.
        this.finishPreviewEnabled = new MutableLiveData<>(sp.getBoolean("record_finish_preview_enable", true));
        this.recordingWhenScreenOffEnabled = new MutableLiveData<>(sp.getBoolean("recording_when_close_screen_enable", true));
        this.previewCloseCount = new MutableLiveData<>(sp.getInt("preview_close_count", 0));
        this.micRequestCount = sp.getInt("mic_request_count", 0);
        this.audioFailCount = sp.getInt("audio_fail_count", 0);
        this.audioSuccessCount = sp.getInt("audio_success_count", 0);
    }
}
