package com.rallevex.recgo;

import android.widget.Toast;

/**
 * Coroutine body that shows a toast saying whether the save finished or was canceled, then closes
 * the holder's dialog.
 */
public final class SaveToastContinuation extends CoroutineBlock implements TwoArgFunction {
    public final ButtonHolder holder;

    public SaveToastContinuation(ButtonHolder buttonHolder, SuspendContinuation continuation) {
        super(2, continuation);
        this.holder = buttonHolder;
    }

    @Override
    public final SuspendContinuation create(Object obj, SuspendContinuation continuation) {
        return new SaveToastContinuation(this.holder, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        SaveToastContinuation saveToastContinuation = (SaveToastContinuation) create((LaunchScope) obj, (SuspendContinuation) continuation);
        Unit unit = Unit.INSTANCE;
        // Runs the body on a fresh copy bound to the given continuation and returns Unit, not the
        // body's result.
        saveToastContinuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        ButtonHolder buttonHolder = this.holder;
        // The cancel message wins if either flag is set; the dialog is finished on both paths.
        if (buttonHolder.canceled || buttonHolder.isDetached()) {
            Toast.makeText(buttonHolder.getActivity(), R.string.record_repair_already_cancel, 0).show();
        } else {
            Toast.makeText(buttonHolder.getActivity(), R.string.save_success, 0).show();
        }
        buttonHolder.finishDialog();
        return Unit.INSTANCE;
    }
}
