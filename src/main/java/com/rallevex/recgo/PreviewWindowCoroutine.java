/*
 * Coroutine body that shows the floating recording-preview window of a BaseFloatMenuService and
 * builds its view on first use. It has no suspension points, so invoke runs it to completion at
 * once. The first run inflates the layout, wires the play, edit, share and close views and sets
 * their texts. Every run then adds the view to the window manager if the window's visible flag is
 * false.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.rallevex.recgo.record.service.BaseFloatMenuService;

public final class PreviewWindowCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BaseFloatMenuService $service;

    public PreviewWindowCoroutine(BaseFloatMenuService baseFloatMenuService, Continuation continuation2) {
        super(2, continuation2);
        this.$service = baseFloatMenuService;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new PreviewWindowCoroutine(this.$service, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Creates a fresh instance bound to the given continuation and runs its body
        // synchronously; the returned Unit does not signal a suspension.
        PreviewWindowCoroutine previewWindowCoroutine = (PreviewWindowCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        previewWindowCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure.
        kotlin.ResultKt.throwOnFailure(obj);
        int state = BaseFloatMenuService.orientation;
        FloatPreviewWindow previewWindow = this.$service.getOverlayWindow();
        // inflate the preview window once and wire its buttons
        if (previewWindow.view == null) {
            // Inflated with Theme_Recgo applied over the window's context and with no parent,
            // since the view is attached through the window manager instead.
            View view = LayoutInflater.from(new ContextThemeWrapper(previewWindow.context, R.style.Theme_Recgo))
                    .inflate(R.layout.video_preview_window, null);
            Intrinsics.checkNotNullParameter(view, "<set-?>");
            previewWindow.view = view;
            // Each view ignores repeat taps within 500 ms. PreviewPopupClick kinds 0 to 3 go to
            // the play, edit, share and close views in that order.
            ViewUtils.setDebouncedClickListener(previewWindow.getView().findViewById(R.id.iv_dialog_preview_play), 500L, new PreviewPopupClick(previewWindow, 0));
            ViewUtils.setDebouncedClickListener(previewWindow.getView().findViewById(R.id.tv_dialog_preview_edit), 500L, new PreviewPopupClick(previewWindow, 1));
            ViewUtils.setDebouncedClickListener(previewWindow.getView().findViewById(R.id.tv_dialog_preview_share), 500L, new PreviewPopupClick(previewWindow, 2));
            ViewUtils.setDebouncedClickListener(previewWindow.getView().findViewById(R.id.iv_dialog_preview_close), 500L, new PreviewPopupClick(previewWindow, 3));
            previewWindow.loadPreview();
            TextView contentText = (TextView) previewWindow.getView().findViewById(R.id.tv_content);
            Context context = previewWindow.context;
            contentText.setText(context.getText(R.string.record_preview_content));
            ((TextView) previewWindow.getView().findViewById(R.id.tv_dialog_preview_share))
                    .setText(context.getText(R.string.more_share));
            ((TextView) previewWindow.getView().findViewById(R.id.tv_dialog_preview_edit))
                    .setText(context.getText(R.string.player_edit));
        }
        // The visible flag guards addView, because adding a view that is already attached makes
        // the window manager throw. loadPreview runs again on each show, after the view is
        // attached.
        if (!previewWindow.visible) {
            previewWindow.getView().setVisibility(View.VISIBLE);
            previewWindow.windowManager.addView(previewWindow.getView(), (WindowManager.LayoutParams) previewWindow.viewCache.getValue());
            previewWindow.loadPreview();
            previewWindow.visible = true;
        }
        return Unit.INSTANCE;
    }
}
