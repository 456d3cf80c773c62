package com.rallevex.recgo;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import kotlinx.coroutines.CoroutineScope;

/**
 * The recording direction (RecordController.contextHolder): 0 auto, 1 landscape, 2 portrait, kept
 * under "direction"; updating mirrors "show_direction".
 */
public final class ContextHolder {
    public final Context context;
    public final CoroutineScope scope;
    public final MutableLiveData<Integer> direction;
    public final MutableLiveData<Boolean> updating;
    public int orientation;

    public ContextHolder(Context context, CoroutineScope scope) {
        this.context = context;
        this.scope = scope;
        this.direction = new MutableLiveData<>(context.getSharedPreferences("record_para", 0).getInt("direction", 0));
        this.updating = new MutableLiveData<>(context.getSharedPreferences("record_para", 0).getBoolean("show_direction", false));
    }
}
