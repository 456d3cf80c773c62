/*
 * A suspend lambda that never suspends: invoke builds a fresh copy through create and runs its
 * body at once. The body stores $checked under "record_finish_preview_enable".
 */
package com.rallevex.recgo;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * Persists the "preview a recording when it ends" switch in the record_para preferences.
 */
public final class SaveFinishPreviewPrefAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean $checked;
    public final RecorderState $owner;

    public SaveFinishPreviewPrefAction(RecorderState recorderState, boolean z, Continuation continuation) {
        super(2, continuation);
        this.$owner = recorderState;
        this.$checked = z;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each run gets its own instance, bound to the given continuation and carrying the same
        // owner and switch value.
        return new SaveFinishPreviewPrefAction(this.$owner, this.$checked, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SaveFinishPreviewPrefAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed result passed in is rethrown before any write. Mode 0 is MODE_PRIVATE, and
        // apply() queues the disk write.
        ResultKt.throwOnFailure(obj);
        this.$owner.context.getSharedPreferences("record_para", 0).edit().putBoolean("record_finish_preview_enable", this.$checked).apply();
        return Unit.INSTANCE;
    }
}
