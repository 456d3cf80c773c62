/*
 * Coroutine body with no suspension point: when run it sets the font's download progress back to
 * 0, calls onDone with false and false, then finishes with Unit.
 */
package com.rallevex.recgo;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import com.rallevex.player.ui.panel.text.font.Font;

public final class FontDownloadJob2 extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Font font;
    public final Function2 onDone;

    public FontDownloadJob2(Font font, Function2 onDone, Continuation completion) {
        super(2, completion);
        this.font = font;
        this.onDone = onDone;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Makes a fresh copy bound to the new continuation, since each launch needs its own state;
        // the scope value is ignored.
        return new FontDownloadJob2(this.font, this.onDone, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        FontDownloadJob2 job = (FontDownloadJob2) create((CoroutineScope) p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        // Runs the body right away on the calling thread; its return value is dropped and Unit is
        // returned instead.
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons flag = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        this.font.setDownloadProgress(0.0F);
        this.onDone.invoke(Boolean.FALSE, Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
