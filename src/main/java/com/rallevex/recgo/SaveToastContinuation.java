/*
 * Coroutine body that reports a save as a short toast and then closes the owning dialog. If the
 * holder was canceled or reports itself detached, the canceled message replaces the success
 * message. invoke builds a fresh copy through create and runs its body at once.
 */
package com.rallevex.recgo;

import android.widget.Toast;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SaveToastContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ButtonHolder holder;

    public SaveToastContinuation(ButtonHolder buttonHolder, Continuation continuation) {
        super(2, continuation);
        this.holder = buttonHolder;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SaveToastContinuation(this.holder, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        SaveToastContinuation saveToastContinuation = (SaveToastContinuation) create((CoroutineScope) obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        saveToastContinuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        ButtonHolder buttonHolder = this.holder;
        if (buttonHolder.canceled || buttonHolder.isDetached()) {
            // Duration 0 is Toast.LENGTH_SHORT.
            Toast.makeText(buttonHolder.getActivity(), R.string.record_repair_already_cancel, 0).show();
        } else {
            Toast.makeText(buttonHolder.getActivity(), R.string.save_success, 0).show();
        }
        // The dialog is finished in both branches, after the toast is shown.
        buttonHolder.finishDialog();
        return Unit.INSTANCE;
    }
}
