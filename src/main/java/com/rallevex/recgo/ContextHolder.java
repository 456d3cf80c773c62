/*
 * Holds two recording settings as LiveData, each read once from the "record_para" preferences when
 * the holder is built; the preferences are not read again here. text follows both values through
 * the mediator, which recomputes only while it has active observers.
 */
package com.rallevex.recgo;

import android.content.Context;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import kotlinx.coroutines.CoroutineScope;

/**
 * The recording direction (RecordController.contextHolder): 0 auto, 1 landscape, 2 portrait, kept
 * under "direction"; enabled mirrors "show_direction" (whether the direction shows in the summary).
 */
public final class ContextHolder {
    public final Context context;
    public final CoroutineScope scope;
    public final MutableLiveData<Integer> direction;
    public final MutableLiveData<Boolean> enabled;
    /** The direction's label, always shown (the settings page; LiveDataUpdater modes 2 and 3). */
    public final MediatorLiveData<String> text = new MediatorLiveData<>();
    public int orientation;

    public ContextHolder(Context context, CoroutineScope scope) {
        this.context = context;
        this.scope = scope;
        // A direction that was never stored reads as 0, which is auto.
        this.direction = new MutableLiveData<>(context.getSharedPreferences("record_para", 0).getInt("direction", 0));
        this.enabled = new MutableLiveData<>(context.getSharedPreferences("record_para", 0).getBoolean("show_direction", false));
        text.addSource(enabled, new ObserverWrapper(new LiveDataUpdater(text, this, 2), 7));
        text.addSource(direction, new ObserverWrapper(new LiveDataUpdater(text, this, 3), 7));
    }

    /** The label of the chosen direction. */
    public final String currentText() {
        Integer value = direction.getValue();
        int index = value == null ? 0 : value;
        // A null value counts as 0. Any value other than 1 or 2, such as 5, also falls through to
        // the auto label.
        return context.getString(index == 1 ? R.string.landscape : index == 2 ? R.string.portrait : R.string.auto);
    }
}
