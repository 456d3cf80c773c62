/*
 * Coroutine body that records in the "appComment" preferences that the custom comment dialog has
 * been shown, then shows the given dialog. invoke builds a fresh copy through create, bound to the
 * new continuation, and runs invokeSuspend on it at once. invokeSuspend never suspends: it queues
 * three preference writes, updates the shared CommentPrefs fields appHashCode and useDaysCustom2,
 * calls show and returns Unit.
 */
package com.rallevex.recgo;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.fragment.app.FragmentActivity;

public final class CustomCommentLauncher extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FragmentActivity activity;
    public final RewardAdDialog callback;

    public CustomCommentLauncher(FragmentActivity activity, RewardAdDialog callback, Continuation continuation2) {
        // The arity of 2 matches the two arguments invoke receives, a scope and a continuation.
        super(2, continuation2);
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CustomCommentLauncher) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new CustomCommentLauncher(this.activity, this.callback, continuation2);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure result, so nothing is written in
        // that case.
        ResultKt.throwOnFailure(obj);
        FragmentActivity fragmentActivity = this.activity;
        CommentPrefs.appHashCode = fragmentActivity.getApplication().hashCode();
        SharedPreferences sh = fragmentActivity.getApplication().getSharedPreferences("appComment", Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(sh, "access$sp(...)");
        SharedPreferences.Editor editor = sh.edit();
        editor.putBoolean("alreadyShowCustomCommentDialog", true);
        editor.apply();
        CommentPrefs.appHashCode = fragmentActivity.getApplication().hashCode();
        SharedPreferences sh2 = fragmentActivity.getApplication().getSharedPreferences("appComment", Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(sh2, "access$sp(...)");
        SharedPreferences.Editor editor2 = sh2.edit();
        // Stores the current wall-clock time in milliseconds as the last showing time.
        editor2.putLong("showCustom2LastTime", System.currentTimeMillis());
        editor2.apply();
        // The in-memory counter is reset first, so the value written next is zero and both copies
        // agree.
        CommentPrefs.useDaysCustom2 = 0;
        CommentPrefs.appHashCode = fragmentActivity.getApplication().hashCode();
        SharedPreferences sh3 = fragmentActivity.getApplication().getSharedPreferences("appComment", Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(sh3, "access$sp(...)");
        SharedPreferences.Editor editor3 = sh3.edit();
        editor3.putInt("SP_UseDaysForCustom2", CommentPrefs.useDaysCustom2);
        editor3.apply();
        // Runs after all three writes are queued; apply updates the in-memory preferences at once
        // and writes to disk later, so the values already read back as stored when show is called.
        this.callback.show(fragmentActivity.getSupportFragmentManager(), (String) null);
        return Unit.INSTANCE;
    }
}
