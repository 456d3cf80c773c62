/*
 * Coroutine body that, once started, calls updateNewActionFlags on its edit tool view and finishes
 * with Unit, with no suspension point. create makes a fresh copy bound to the same view for each
 * start, and invoke runs that copy at once.
 */
package com.rallevex.recgo;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import com.rallevex.player.ui.edittool.EditToolView;

public final class EditToolRefreshCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final EditToolView view;

    public EditToolRefreshCoroutine(EditToolView editToolView, Continuation continuationX) {
        // Arity 2 matches the Function2 form of scope plus continuation.
        super(2, continuationX);
        view = editToolView;
    }

    @Override
    public final Continuation create(Object object,  Continuation continuation) {
        return new EditToolRefreshCoroutine(view, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // A scope argument that is not a CoroutineScope throws ClassCastException here.
        return ((EditToolRefreshCoroutine) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons marker = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows the stored exception if the value passed in is a failed Result.
        ResultKt.throwOnFailure(obj);
        view.updateNewActionFlags();
        return Unit.INSTANCE;
    }
}
