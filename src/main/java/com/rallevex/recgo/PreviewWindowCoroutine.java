package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import kotlin.coroutines.Continuation;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.rallevex.recgo.record.service.BaseFloatMenuService;

/**
 * Coroutine block that shows the service's video preview window.
 */
public final class PreviewWindowCoroutine extends CoroutineBlock implements TwoArgFunction {
    public final BaseFloatMenuService $service;

    public PreviewWindowCoroutine(BaseFloatMenuService baseFloatMenuService, Continuation continuation2) {
        super(2, continuation2);
        this.$service = baseFloatMenuService;
    }

    @Override // com.rallevex.recgo.CoroutineBlock
    public final Continuation create(Object obj, Continuation continuation2) {
        return new PreviewWindowCoroutine(this.$service, continuation2);
    }

    /**
     * Runs a fresh copy of the block directly on the caller and always returns Unit.
     */
    @Override // com.rallevex.recgo.TwoArgFunction
    public final Object invoke(Object obj, Object obj2) {
        PreviewWindowCoroutine previewWindowCoroutine = (PreviewWindowCoroutine) create((TaskScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        previewWindowCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override // com.rallevex.recgo.CoroutineBlock
    public final Object invokeSuspend(Object obj) {
        CoroutineState coroutineState = CoroutineState.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        int state = BaseFloatMenuService.state;
        PreviewWindow previewWindow = this.$service.getPreviewWindow();
        // inflate the preview window once and wire its buttons
        if (previewWindow.contentView == null) {
            View view = LayoutInflater.from(new ContextThemeWrapper(previewWindow.baseContext, R.style.Theme_Recgo))
                    .inflate(R.layout.video_preview_window, null);
            Intrinsics.checkNotNullParameter(view, "<set-?>");
            previewWindow.contentView = view;
            // A 500 ms throttle on each button keeps repeated taps from firing the same action
            // twice.
            ClickThrottle.setOnClick(previewWindow.getContentView().findViewById(R.id.iv_dialog_preview_play), 500L, new PreviewClickAction(previewWindow, 0));
            ClickThrottle.setOnClick(previewWindow.getContentView().findViewById(R.id.tv_dialog_preview_edit), 500L, new PreviewClickAction(previewWindow, 1));
            ClickThrottle.setOnClick(previewWindow.getContentView().findViewById(R.id.tv_dialog_preview_share), 500L, new PreviewClickAction(previewWindow, 2));
            ClickThrottle.setOnClick(previewWindow.getContentView().findViewById(R.id.iv_dialog_preview_close), 500L, new PreviewClickAction(previewWindow, 3));
            previewWindow.refreshViews();
            TextView contentText = (TextView) previewWindow.getContentView().findViewById(R.id.tv_content);
            Context context = previewWindow.localizedContext;
            contentText.setText(context.getText(R.string.record_preview_content));
            ((TextView) previewWindow.getContentView().findViewById(R.id.tv_dialog_preview_share))
                    .setText(context.getText(R.string.more_share));
            ((TextView) previewWindow.getContentView().findViewById(R.id.tv_dialog_preview_edit))
                    .setText(context.getText(R.string.player_edit));
        }
        // The showing flag keeps the view from being added to the window manager twice, since
        // adding an already attached view fails.
        if (!previewWindow.showing) {
            previewWindow.getContentView().setVisibility(0);
            previewWindow.windowManager.addView(previewWindow.getContentView(), (WindowManager.LayoutParams) previewWindow.layoutParams.getValue());
            previewWindow.refreshViews();
            previewWindow.showing = true;
        }
        return Unit.INSTANCE;
    }
}
