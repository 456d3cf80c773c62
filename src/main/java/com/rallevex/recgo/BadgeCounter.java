/*
 * Starts the counter from the saved "barge_count", or 0 when none is saved, and names the folder
 * after the app_name string.
 */
package com.rallevex.recgo;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import kotlinx.coroutines.CoroutineScope;

/**
 * Count of recordings made since the list was last opened (RecordController.bargeCounter, kept
 * under "barge_count"), and the folder under Movies that recordings are written to.
 */
public final class BadgeCounter {
    public final Context context;
    public final CoroutineScope scope;
    public final String folder;
    public final MutableLiveData<Integer> counter;

    public BadgeCounter(Context context, CoroutineScope scope) {
        this.context = context;
        this.scope = scope;
        this.folder = context.getString(R.string.app_name);
        // Mode 0 is Context.MODE_PRIVATE. The preference is read once here, so later writes do not
        // change counter by themselves.
        this.counter = new MutableLiveData<>(context.getSharedPreferences("record_para", 0).getInt("barge_count", 0));
    }
}
