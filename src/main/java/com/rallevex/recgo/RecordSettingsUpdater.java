/*
 * A six-argument event handler that marks a MenuItem2 as being edited and, for a non-empty clip
 * path, launches a ClipInsertCoroutine in the view model's scope with the item id, clip size and
 * durations.
 */
package com.rallevex.recgo;

import androidx.lifecycle.ViewModelKt;

public final class RecordSettingsUpdater implements SixArgConsumer {
    public final MenuItem2 state;
    public final MyRecordFragment viewModel;

    public RecordSettingsUpdater(MenuItem2 menuItem2, MyRecordFragment myRecordFragment) {
        state = menuItem2;
        viewModel = myRecordFragment;
    }

    @Override
    public final void onEvent(Object pathValue, Object widthValue, Number heightValue, Object durationValue, Object startValue, Object extraValue) {
        // Each argument must have the cast type; a wrong type, or a null among the int and long
        // values, throws.
        String clipPath = (String) pathValue;
        int width = (Integer) widthValue;
        int height = (Integer) heightValue;
        long totalDuration = (Long) durationValue;
        Long startTime = (Long) startValue;
        long extra = (Long) extraValue;
        // Set before the path check, so an empty path still marks the item as editing while
        // starting no coroutine.
        state.editing = true;
        CompressViewModel listener = viewModel.getViewModel();
        int id = state.id;
        if (clipPath.length() <= 0) return;
        CoroutineLauncher.startDeferred(ViewModelKt.getViewModelScope(listener),
                Defaults.defaultLevel, null, new ClipInsertCoroutine(listener, id, clipPath,
                        width, height, totalDuration, extra, null), 2);
    }
}
