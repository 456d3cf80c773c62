/*
 * Holds the recording's segment settings as LiveData that the constructor seeds once from the
 * "record_para" preferences. Later preference writes do not reach these values, and this class
 * never writes them back.
 */
package com.rallevex.recgo;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.MutableLiveData;

import kotlinx.coroutines.CoroutineScope;

/**
 * How a recording is cut into segments (RecordController.segmentSettings): type 0 by time, any
 * other type by file size; loaded from the "record_para" keys the save jobs write.
 */
public final class SegmentSettings {
    public final Context context;
    public final CoroutineScope scope;
    /** Whether recordings are cut into segments at all ("enable_segment"). */
    public final MutableLiveData<Boolean> enabled;
    public final MutableLiveData<Integer> segmentType;
    public final MutableLiveData<Integer> byTime;
    public final MutableLiveData<Integer> bySize;

    public SegmentSettings(Context context, CoroutineScope scope) {
        this.context = context;
        this.scope = scope;
        // Mode 0 is Context.MODE_PRIVATE. Each key falls back to false or 0 when absent, so a
        // fresh install reads as no segmenting, type 0 (by time) and both limits 0.
        SharedPreferences sp = context.getSharedPreferences("record_para", 0);
        this.enabled = new MutableLiveData<>(sp.getBoolean("enable_segment", false));
        this.segmentType = new MutableLiveData<>(sp.getInt("segment_type", 0));
        this.byTime = new MutableLiveData<>(sp.getInt("segment_by_time", 0));
        this.bySize = new MutableLiveData<>(sp.getInt("segment_by_file_size", 0));
    }
}
