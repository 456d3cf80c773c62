/*
 * Coroutine body that prepares a rename dialog's input field. It fills the et_input field in the
 * given view with the fragment's current name, gives that field focus, and asks the dialog window
 * to show the soft keyboard. It never suspends, so invoke runs it to the end and returns Unit.
 * requireDialog throws when the fragment has no dialog, so this must run only after the dialog
 * exists.
 */
package com.rallevex.recgo;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

public final class FocusInputCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final View view;
    public final RenameDialogFragment dialogFragment;

    public FocusInputCoroutine(View view, RenameDialogFragment renameDialogFragment, Continuation continuation) {
        super(2, continuation);
        this.view = view;
        this.dialogFragment = renameDialogFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FocusInputCoroutine(this.view, this.dialogFragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        FocusInputCoroutine coroutine = (FocusInputCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        EditText editText = this.view.findViewById(R.id.et_input);
        RenameDialogFragment renameDialogFragment = this.dialogFragment;
        editText.setText(renameDialogFragment.name);
        // Focus is requested before the soft input mode is set, so the keyboard opens on this
        // field.
        editText.requestFocus();
        Window window = renameDialogFragment.requireDialog().getWindow();
        if (window != null) {
            // The always-visible soft input state opens
            // the keyboard when the window gets focus. When the dialog has no window yet, this
            // step is skipped.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
        return Unit.INSTANCE;
    }
}
