/*
 * Coroutine body that records a font's download progress and reports it to a callback. The
 * progress is set on the font first. Once progress exceeds 1, the font's id is removed from the
 * store's usedFonts and the font's download flag is cleared. Finally, the callback receives true
 * and a flag telling whether this font is the store's selected font and has finished.
 */
package com.rallevex.recgo;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import com.rallevex.player.ui.panel.text.font.Font;

public final class FontDownloadJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final float progress;

    public final Font font;

    public final FontStore downloadState;

    public final Function2 callback;


    public FontDownloadJob(Font font, float progress, FontStore downloadState, Function2 callback, Continuation completion) {
        super(2, completion);
        this.font = font;
        this.progress = progress;
        this.downloadState = downloadState;
        this.callback = callback;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Each start of the coroutine gets a fresh instance carrying the same font, progress,
        // store and callback; the incoming value is ignored.
        FontDownloadJob newInstance = new FontDownloadJob(this.font, this.progress, this.downloadState, this.callback, completion);
        return newInstance;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // The first argument must be a CoroutineScope for the cast, although create ignores it;
        // the body then runs straight away.
        return ((FontDownloadJob) this.create((CoroutineScope) object, (Continuation) object2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown here, before the font or store is touched.
        ResultKt.throwOnFailure(object);

        ((Font) this.font).setDownloadProgress(this.progress);

        // A progress above 1 marks the download as finished
        if (this.progress > 1.0F) {
            FontStore downloadStatus = this.downloadState;
            downloadStatus.usedFonts.remove(new Integer(((Font) this.font).getId()));

            ((Font) this.font).setShouldDownload(false);
        }

        // For example, progress 1.5 on the selected font gives (true, true), while 0.4 or a
        // finished non-selected font gives (true, false).
        this.callback.invoke(Boolean.TRUE, Boolean.valueOf(this.font.equals(this.downloadState.selectedFont) && this.progress > 1.0F));

        return Unit.INSTANCE;
    }
}
