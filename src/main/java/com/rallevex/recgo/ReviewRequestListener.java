/*
 * Shares one set of fields across several callback roles, chosen by which interface method is
 * called and, for onComplete, by kind. As Media3 listener events, accept and invoke forward a load
 * error to one listener and ignore kind. For in-app review, a kind 1 instance handles the
 * review-info request. It launches the review flow and attaches a kind 0 instance, which logs the
 * outcome and updates counters in SharedPreferences. A failure at either step logs a failure event
 * and calls the dispatcher with false.
 */
package com.rallevex.recgo;

import kotlin.text.StringsKt;

import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.fragment.app.FragmentActivity;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSourceEventListener;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.io.IOException;

public final class ReviewRequestListener implements OnCompleteListener, ListenerSet.Event, Consumer {
    public final int kind;
    public final Object host;
    public final Object context;
    public final Object preferences;
    public final Object callback;
    public final boolean flag;

    /**
     * Review-request constructor: kind 1, with the review manager held in the context field and
     * the dispatcher in callback.
     */
    public ReviewRequestListener(FragmentActivity fragmentActivity, ActionDispatcher actionDispatcher, InAppReviewManager actionManager, SharedPreferences sharedPreferences, boolean z) {
        this.kind = 1;
        this.host = fragmentActivity;
        this.callback = actionDispatcher;
        this.context = actionManager;
        this.preferences = sharedPreferences;
        this.flag = z;
    }

    /**
     * General constructor. Each role reads the four Object fields with its own casts, so callers
     * must pass matching types.
     */
    public ReviewRequestListener(Object host, Object context, Object preferences, Object callback, boolean flag, int kind) {
        this.kind = kind;
        this.host = host;
        this.context = context;
        this.preferences = preferences;
        this.callback = callback;
        this.flag = flag;
    }

    @Override
    public void accept(Object obj) {
        // Media3's load-error dispatch to one listener (EventDispatcher.loadError's lambda).
        MediaSourceEventListener.EventDispatcher dispatcher = (MediaSourceEventListener.EventDispatcher) this.host;
        ((MediaSourceEventListener) obj).onLoadError(dispatcher.windowIndex, dispatcher.mediaPeriodId, (LoadEventInfo) this.context, (MediaLoadData) this.preferences, (IOException) this.callback, this.flag);
    }

    @Override
    public void invoke(Object obj) {
        // DefaultAnalyticsCollector.onLoadError's lambda: the event to one analytics listener.
        ((AnalyticsListener) obj).onLoadError((AnalyticsListener.EventTime) this.host, (LoadEventInfo) this.context, (MediaLoadData) this.preferences, (IOException) this.callback, this.flag);
    }

    @Override
    public void onComplete(Task task) {
        switch (this.kind) {
            case 0:
                ReviewInfo2 reviewInfo2 = (ReviewInfo2) this.host;
                Context context = (Context) this.context;
                SharedPreferences sharedPreferences = (SharedPreferences) this.preferences;
                ActionDispatcher actionDispatcher = (ActionDispatcher) this.callback;
                Intrinsics.checkNotNullParameter(task, "task");
                task.isSuccessful();
                if (task.isSuccessful()) {
                    // The popup counts as shown when the review info's text contains the marker
                    // for a flow that is not a no-op.
                    boolean contains = StringsKt.contains(reviewInfo2.toString(), "isNoOp=false", false);
                    Intrinsics.checkNotNull(context);
                    Analytics2 analytics = Analytics2.INSTANCE;
                    // The no-op marker is checked first, then the shown marker; when neither
                    // appears, a third label is used.
                    analytics.logEventWithLocale(context, "CommentScoreTriggerStatistics", "Google-请求成功-".concat(StringsKt.contains(reviewInfo2.toString(), "isNoOp=true", false) ? "未弹出" : contains ? "弹出" : "其他"));
                    int storedCount = sharedPreferences.getInt("SP_NoShowCountForSystemPopup", 0);
                    // The count of requests that showed nothing resets to 0 when the popup shows
                    // and otherwise grows by one. The logged value is the count before the reset
                    // when shown, and the new count otherwise. With a stored 4, a miss stores and
                    // logs 5, while a shown popup stores 0 and logs 4.
                    int newCount = contains ? 0 : storedCount + 1;
                    int loggedCount = contains ? storedCount : newCount;
                    String str;
                    // Counts 0 to 6 get their own label, and 7 to 10 and 11 to 15 share one each.
                    // 15 goes to the earlier range, so only 16 to 19 reach the next bucket. 20 or
                    // more, or a negative count, takes the last label.
                    if (loggedCount == 0) {
                        str = "0";
                    } else if (loggedCount == 1) {
                        str = "1";
                    } else if (loggedCount == 2) {
                        str = "2";
                    } else if (loggedCount == 3) {
                        str = "3";
                    } else if (loggedCount == 4) {
                        str = "4";
                    } else if (loggedCount == 5) {
                        str = "5";
                    } else if (loggedCount == 6) {
                        str = "6";
                    } else if (7 <= loggedCount && loggedCount < 11) {
                        str = "7-10";
                    } else if (11 <= loggedCount && loggedCount < 16) {
                        str = "11-15";
                    } else {
                        str = 15 <= loggedCount && loggedCount < 20 ? "15-19" : "20及以上";
                    }
                    boolean z = this.flag;
                    // The label family depends on whether the popup showed and on flag. Shown
                    // labels get an extra suffix through concatThree.
                    if (!contains) {
                        if (z) {
                            analytics.logEventWithLocale(context, "CommentScoreTriggerStatistics", "Google-请求成功-[弹过后]未弹出次数-".concat(str));
                        } else {
                            analytics.logEventWithLocale(context, "CommentScoreTriggerStatistics", "Google-请求成功-[从没]未弹出次数-".concat(str));
                        }
                    } else if (z) {
                        analytics.logEventWithLocale(context, "CommentScoreTriggerStatistics", CameraUtils.concatThree("Google-请求成功-弹出-[弹过后]未弹出次数-", str, "后"));
                    } else {
                        analytics.logEventWithLocale(context, "CommentScoreTriggerStatistics", CameraUtils.concatThree("Google-请求成功-弹出-[从没]未弹出次数-", str, "后"));
                    }
                    // Each preference is committed by its own apply, so the writes happen
                    // asynchronously and one at a time.
                    SharedPreferences.Editor edit = sharedPreferences.edit();
                    edit.putInt("SP_NoShowCountForSystemPopup", newCount);
                    edit.apply();
                    SharedPreferences.Editor edit2 = sharedPreferences.edit();
                    edit2.putLong("requestSystemOrCustom1LastTime", System.currentTimeMillis());
                    edit2.apply();
                    SharedPreferences.Editor edit3 = sharedPreferences.edit();
                    // Result 1 is stored when the popup showed or flag is set, and 2 otherwise.
                    edit3.putInt("requestSystemResult", (contains || z) ? 1 : 2);
                    edit3.apply();
                    // The static days counter is reset, and the reset value is persisted so memory
                    // and storage agree.
                    CommentPrefs.useDaysSystemOrCustom1 = 0;
                    SharedPreferences.Editor edit4 = sharedPreferences.edit();
                    edit4.putInt("SP_UseDaysForSystemOrCustom1", CommentPrefs.useDaysSystemOrCustom1);
                    edit4.apply();
                } else {
                    Intrinsics.checkNotNull(context);
                    Analytics2.INSTANCE.logEventWithLocale(context, "CommentScoreTriggerStatistics", "Google-请求失败4");
                    Throwable exception = task.getException();
                    if (exception != null) {
                        exception.printStackTrace();
                    }
                    // On this failure path the dispatcher receives false after the error is
                    // printed.
                    actionDispatcher.invoke(Boolean.FALSE);
                }
                return;
            default:
                FragmentActivity fragmentActivity = (FragmentActivity) this.host;
                ActionDispatcher actionDispatcher2 = (ActionDispatcher) this.callback;
                InAppReviewManager actionManager = (InAppReviewManager) this.context;
                SharedPreferences sharedPreferences2 = (SharedPreferences) this.preferences;
                boolean z2 = this.flag;
                Intrinsics.checkNotNullParameter(task, "task");
                if (task.isSuccessful()) {
                    task.isSuccessful();
                    Object addOnCompleteListener;
                    try {
                        // getResult and the launch sit inside the try, so any throwable from them
                        // becomes a failure value and is handled below instead of being thrown.
                        ReviewInfo2 reviewInfo22 = (ReviewInfo2) task.getResult();
                        Task launchReviewFlow = actionManager.launchReviewFlow(fragmentActivity, reviewInfo22);
                        Intrinsics.checkNotNullExpressionValue(launchReviewFlow, "launchReviewFlow(...)");
                        Context applicationContext = fragmentActivity.getApplicationContext();
                        // The follow-up listener receives the application context rather than the
                        // activity itself.
                        addOnCompleteListener = launchReviewFlow.addOnCompleteListener(new ReviewRequestListener(reviewInfo22, applicationContext, sharedPreferences2, actionDispatcher2, z2, 0));
                    } catch (Throwable th) {
                        addOnCompleteListener = ResultKt.createFailure(th);
                    }
                    // A non-null throwable here means the review flow could not be started.
                    Throwable exceptionOrNull = ResultKt2.exceptionOrNull(addOnCompleteListener);
                    if (exceptionOrNull != null) {
                        Analytics2.INSTANCE.logEventWithLocale(fragmentActivity, "CommentScoreTriggerStatistics", "Google-请求失败3");
                        exceptionOrNull.printStackTrace();
                        actionDispatcher2.invoke(Boolean.FALSE);
                    }
                } else {
                    // The review-info request itself failed. The dispatcher gets false after the
                    // error is printed.
                    Analytics2.INSTANCE.logEventWithLocale(fragmentActivity, "CommentScoreTriggerStatistics", "Google-请求失败2");
                    Throwable exception2 = task.getException();
                    if (exception2 != null) {
                        exception2.printStackTrace();
                    }
                    actionDispatcher2.invoke(Boolean.FALSE);
                }
                return;
        }
    }
}
