/*
 * Holds a kind and a target object: invoke dispatches on the kind, and deliver passes its JSON
 * straight to invoke. Only kind 1 is handled; any other kind throws IllegalStateException.
 */
package com.rallevex.recgo;

import android.app.Activity;
import android.content.Intent;

import com.rallevex.recgo.edit.ui.media.MediaActivity;

/**
 * What the media picker does with the timeline its view model built from the picked items, chosen
 * by kind: 1 (the editor's add video, "pendingAction" 5) hands it back to the editor that started
 * the picker for a result (request 1001) and closes the picker.
 */
public final class ActionCallback4 implements ValueCallback3, ClipExportCallback {
    public final int kind;
    public final Object target;

    public ActionCallback4(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 1: {
                // For kind 1 the target must be a MediaActivity, or the cast throws
                // ClassCastException.
                Activity activity = (MediaActivity) target;
                Intent data = new Intent();
                // The value given to invoke must be the timeline JSON string; PreviewActivity
                // reads it back under the same "timeline" key.
                data.putExtra("timeline", (String) obj);
                activity.setResult(Activity.RESULT_OK, data);
                activity.finish();
                return kotlin.Unit.INSTANCE;
            }
            default:
                throw new IllegalStateException("ActionCallback4 has no kind " + kind);
        }
    }

    @Override
    public final void deliver(String json) {
        invoke(json);
    }

    @Override
    public final void prompt() {
    }
}
