/*
 * Coroutine body that records three values in the "appComment" preferences and then shows the
 * dialog on the activity's fragment manager. It stores the current time, a flag marking the system
 * score dialog as shown, and a random redisplay interval of 15 to 30 days. Each write reopens the
 * preferences and refreshes CommentPrefs.appHashCode from the application's hash code. invoke
 * builds a fresh instance with the given continuation and runs its body directly, returning Unit
 * because the body never suspends.
 */
package com.rallevex.recgo;

import android.content.Context;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import android.content.SharedPreferences;

import androidx.fragment.app.FragmentActivity;

public final class ShowCommentDialogTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FragmentActivity activity;
    public final RewardAdDialog dialog;

    public ShowCommentDialogTask(FragmentActivity fragmentActivity, RewardAdDialog rewardAdDialog, Continuation continuation2) {
        super(2, continuation2);
        this.activity = fragmentActivity;
        this.dialog = rewardAdDialog;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new ShowCommentDialogTask(this.activity, this.dialog, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A new instance per call gives each run its own continuation.
        ShowCommentDialogTask task = (ShowCommentDialogTask) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure result.
        ResultKt.throwOnFailure(result);
        FragmentActivity fragmentActivity = this.activity;
        CommentPrefs.appHashCode = fragmentActivity.getApplication().hashCode();
        SharedPreferences sharedPreferences = fragmentActivity.getApplication().getSharedPreferences("appComment", Context.MODE_PRIVATE);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(sharedPreferences, "access$sp(...)");
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putLong("requestSystemOrCustom1LastTime", System.currentTimeMillis());
        // apply updates the in-memory preferences at once and writes to disk in the background.
        edit.apply();
        CommentPrefs.appHashCode = fragmentActivity.getApplication().hashCode();
        SharedPreferences sharedPreferences2 = fragmentActivity.getApplication().getSharedPreferences("appComment", Context.MODE_PRIVATE);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(sharedPreferences2, "access$sp(...)");
        SharedPreferences.Editor edit2 = sharedPreferences2.edit();
        edit2.putBoolean("alreadyShowSystemCommentScoreDialog", true);
        edit2.apply();
        CommentPrefs.appHashCode = fragmentActivity.getApplication().hashCode();
        SharedPreferences sharedPreferences3 = fragmentActivity.getApplication().getSharedPreferences("appComment", Context.MODE_PRIVATE);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(sharedPreferences3, "access$sp(...)");
        SharedPreferences.Editor edit3 = sharedPreferences3.edit();
        // The upper bound is exclusive, so the stored value is 15 through 30.
        int nextInt = kotlin.random.Random.Default.nextInt(15, 31);
        edit3.putInt("redisplayDaysOfterShowCustom1", nextInt);
        edit3.apply();
        // showNow commits the fragment transaction immediately, with no tag.
        this.dialog.showNow(fragmentActivity.getSupportFragmentManager(), null);
        return Unit.INSTANCE;
    }
}
