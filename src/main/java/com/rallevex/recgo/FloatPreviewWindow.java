/*
 * Shows a floating preview of one media file through the window manager handed in by the float
 * menu service. The caller stores the media path, duration and size in the fields. loadPreview
 * then draws a thumbnail with Glide at a width of 264 dp, hide detaches the view, and
 * buildTimelineJson wraps the media in a one-clip Timeline serialised with Moshi. The view field
 * must be assigned before getView or loadPreview runs, or they throw.
 */
package com.rallevex.recgo;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.rallevex.player.model.Clip;
import com.rallevex.player.model.ClipType;
import com.rallevex.player.model.MediaSource;
import com.rallevex.player.model.SourceType;
import com.rallevex.player.model.Timeline;
import com.rallevex.recgo.record.service.BaseFloatMenuService;

public final class FloatPreviewWindow {
    public final BaseFloatMenuService context;
    public final RecordController floatMenu;
    /**
     * Holds the same object as context, since the constructor assigns service to both.
     */
    public final BaseFloatMenuService service;
    public boolean visible;
    public View view;
    public final LazyValue viewCache;
    public final WindowManager windowManager;
    public String mediaPath;
    public long durationMs;
    /**
     * The value -1 marks an unknown size, and loadPreview does nothing until both dimensions are
     * positive.
     */
    public int mediaWidth;
    public int mediaHeight;
    public int viewWidth;

    public FloatPreviewWindow(BaseFloatMenuService service, RecordController controller, WindowManager windowManager) {
        Intrinsics.checkNotNullParameter(windowManager, "windowManager");
        this.service = service;
        this.windowManager = windowManager;
        HandlerFactory factory = new HandlerFactory(12);
        this.viewCache = new LazyValue(factory);
        this.viewWidth = -1;
        this.mediaWidth = -1;
        this.mediaHeight = -1;
        this.context = service;
        this.floatMenu = controller;
    }

    /**
     * Reads the view field directly instead of calling getView, so hiding before any view exists
     * does not throw. The view is removed only while attached, because WindowManager throws
     * IllegalArgumentException for a view it does not hold. visible becomes false in every case.
     */
    public final void hide() {
        if (this.view != null) {
            getView().setVisibility(View.GONE);
            if (getView().getParent() != null) {
                this.windowManager.removeViewImmediate(getView());
            }
        }
        this.visible = false;
    }

    public final void loadPreview() {
        if (this.mediaHeight > 0 && this.mediaWidth > 0) {
            View preview = getView().findViewById(R.id.iv_preview);
            Intrinsics.checkNotNullExpressionValue(preview, "findViewById(...)");
            Context context = preview.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            // Converts 264 dp to pixels, rounded to nearest. At density 2.75 that is 726.5, giving
            // 726; a 1920 by 1080 video then gets h = 1080/1920 × 726 = 408.
            int w = (int) ((context.getResources().getDisplayMetrics().density * 264.0f) + 0.5f);
            // The two dimensions are ints, so mediaHeight is cast to float to keep the
            // fractional ratio.
            int h = (int) (((float) this.mediaHeight / this.mediaWidth) * w);

            // override makes Glide decode at w by h, and centerCrop fills that box. A new
            // request-options object is applied on every call.
            com.bumptech.glide.Glide.with(this.context).applyDefaultRequestOptions(new com.bumptech.glide.request.RequestOptions().override(w, h).centerCrop().dontAnimate()).load(this.mediaPath).into((ImageView) getView().findViewById(R.id.iv_preview));
            View previewView = getView().findViewById(R.id.iv_preview);
            // After the load starts, the image view's width is set to MATCH_PARENT while its
            // height is left as it was.
            previewView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
    }

    /**
     * Throws UninitializedPropertyAccessException when view was never assigned.
     */
    public final View getView() {
        View view = this.view;
        if (view != null) {
            return view;
        }
        Intrinsics.throwUninitializedPropertyAccessException("view");
        throw null;
    }

    /**
     * Returns null when mediaPath is null. Otherwise the clip spans 0 to durationMs at the stored
     * size, and it carries a fresh random UUID, so two calls on the same media give different
     * JSON.
     */
    public final String buildTimelineJson() {
        Timeline timeline;
        MediaSource source;
        String path = this.mediaPath;
        String json = null;
        if (path != null) {
            timeline = new Timeline();
            // The match is case-sensitive: only paths starting with lowercase "content" become
            // content-provider sources, and everything else is treated as a file path.
            if (StringsKt.startsWith(path, "content", false)) {
                source = new MediaSource(SourceType.CONTENT_PROVIDER, path, null, null);
            } else {
                source = new MediaSource(SourceType.FILE, path, null, null);
            }
            // Every other argument is Clip's default.
            timeline.appendVideoClip(new Clip(source, 0L, 0L, 0L, this.durationMs, Clip.INVALID_VALUE_LONG, Clip.INVALID_VALUE, Clip.INVALID_VALUE, 0L, this.mediaWidth, this.mediaHeight, 1.0d, ClipType.VIDEO, 1.0f, false, 0.0f, 1.0f, 0.0f, 0.0f, -1, java.util.UUID.randomUUID().toString(), false, false));
            // A new Moshi instance and adapter are built on each call.
            json = new com.squareup.moshi.Moshi.Builder().build().adapter(Timeline.class).toJson(timeline);
        }
        return json;
    }
}
