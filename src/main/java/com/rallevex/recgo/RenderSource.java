/*
 * Builds one object per call, chosen by kind, using the stored Context. The choices are a
 * drawable, one of three timeline icon buttons, a media query config or a transition renderer.
 * invoke makes a new instance every time, so any caching is up to whoever holds this.
 */
package com.rallevex.recgo;

import android.content.Context;

import androidx.appcompat.content.res.AppCompatResources;

import com.rallevex.player.ui.timeline.TimeLineToolView;

/**
 * Lazy makers picked by kind: 0 the reset cell drawable of a ColorTableView, 2 to 4 the copy, cut
 * and delete buttons of a TimeLineToolView, 5 the renderer of a TransitionImageView. Kind 1 (the
 * MediaLoader's render source, which nothing reads) makes nothing.
 */
public final class RenderSource implements Provider3, kotlin.jvm.functions.Function0<Object> {
    public final Object owner;
    public final Context context;
    public final int kind;

    public RenderSource(Context context, int kind) {
        // This shorter constructor leaves owner null.
        this(null, context, kind);
    }

    public RenderSource(Object owner, Context context, int kind) {
        this.owner = owner;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return AppCompatResources.getDrawable(context, R.drawable.ic_color_reset);
            case 1:
                // MediaLoader's local-audio query (its textureLazy, read by MusicLoader).
                return new MediaQueryConfig(context);
            case 2:
                return TimeLineToolView.createIconButton(context, R.drawable.ic_timeline_copy);
            case 3:
                return TimeLineToolView.createIconButton(context, R.drawable.ic_timeline_cut);
            case 4:
                return TimeLineToolView.createIconButton(context, R.drawable.ic_timeline_delete);
            case 5:
                return new TransitionRenderer(context);
            // Kinds outside 0 to 5 return null rather than throwing, so callers must handle null.
            default:
                return null;
        }
    }
}
