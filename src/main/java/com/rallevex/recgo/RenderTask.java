/*
 * Does one job per call, chosen by kind, and how target and arg are typed depends on that kind.
 * For kind 2, arg must be a Context. For kind 5, target must be a MediaPlayer2 and arg a
 * ValueHolder whose value is a List.
 */
package com.rallevex.recgo;

import android.content.Context;
import android.widget.ImageView;

import androidx.lifecycle.MutableLiveData;

import java.util.List;

/**
 * kind picks what this makes or does: 2 builds the add button of an AddVideoButton, 5 hands the
 * renderable tracks held in arg to the MediaPlayer2 for one frame, and any other kind makes the
 * records state of a CompressViewModel.
 */
public final class RenderTask implements Provider3, kotlin.jvm.functions.Function0<Object> {
    public final Object target;
    public final int kind;
    public final Object arg;

    public RenderTask(Object target, int kind, Object arg) {
        this.target = target;
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 2: {
                ImageView button = new ImageView((Context) arg);
                button.setImageResource(R.drawable.ic_add_video);
                return button;
            }
            case 5: {
                MediaPlayer2 player = (MediaPlayer2) target;
                // The track list and the player's alive flag are read when the task runs, not when
                // it was built.
                player.updateTracks((List) ((ValueHolder) arg).value, player.isPlayerAlive());
                return kotlin.Unit.INSTANCE;
            }
            default:
                // Every kind other than 2 and 5 ends up here and gets a new, empty MutableLiveData
                // on each call.
                return new MutableLiveData<>();
        }
    }
}
