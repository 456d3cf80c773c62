/*
 * Runs the step after the popup was cancelled as a coroutine body. invoke builds a fresh copy
 * through create, with the caller's continuation, and runs invokeSuspend at once with Unit. The
 * body never suspends, so the call returns Unit after a single pass.
 */
package com.rallevex.recgo;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import com.rallevex.recgo.ui.activity.main.MainActivity;

/**
 * Runs once the notification permission popup was cancelled (DialogClickHandler kind 1): the
 * start-up checks go on without the notification permission, to the overlay permission tip.
 */
public final class NotificationPermissionCancelTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivity activity;

    /**
     * Arity 2: the scope and the continuation that Function2 takes.
     */
    public NotificationPermissionCancelTask(MainActivity mainActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = mainActivity;
    }

    @Override
    public final Object invokeSuspend(Object arg0) {
        // A failed resume is rethrown before the permission check goes on.
        ResultKt.throwOnFailure(arg0);
        this.activity.checkNotificationAndOverlayPermission(false, true);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new NotificationPermissionCancelTask(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((NotificationPermissionCancelTask) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }
}
