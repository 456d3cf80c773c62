/*
 * Coroutine body run after a recording stops. It counts the saved recordings on the IO dispatcher,
 * then asks CommentPrefs to consider a rating prompt for the StopRecord event. The call passes the
 * app's first-start time, the review settings from the ad parameters, and an ActionHandler built
 * with that count. The label field holds the state-machine step between the count and its use.
 */
package com.rallevex.recgo;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.internal.Intrinsics;

import androidx.fragment.app.FragmentActivity;

import com.rallevex.recgo.data.AppDatabase;

public final class ShareStopRecordCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RecordFragment fragment;
    /**
     * The label is 0 before the count starts and 1 after. Resuming with 1 skips straight to
     * reading the result from obj.
     */
    public int label;

    public ShareStopRecordCoroutine(RecordFragment recordFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = recordFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ShareStopRecordCoroutine(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ShareStopRecordCoroutine coroutine = (ShareStopRecordCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        return coroutine.invokeSuspend(unit);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        RecordFragment recordFragment = this.fragment;
        // The number of saved recordings (the record table's count, read off the main thread) is the
        // file count that ActionHandler's VIP check is given.
        if (this.label == 0) {
            this.label = 1;
            App app = AppContainer.getAppFromFragment(recordFragment);
            RecordRepository repository = new RecordRepository(((AppDatabase) ((MultiInterfaceHolder) app.generatedComponent()).databaseProvider.get()).recordDao(), app);
            // withContext runs the count on the IO dispatcher. When it suspends, the marker is
            // returned, and the coroutine resumes with the count in obj and label already set to
            // 1.
            obj = kotlinx.coroutines.BuildersKt.withContext(kotlinx.coroutines.Dispatchers.getIO(), (s, c) -> repository.count(), this);
            if (obj == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) return obj;
        }
        int fileNum = ((Number) obj).intValue();
        FragmentActivity requireActivity = recordFragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity(...)");
        int zero = App.ZERO;
        // The value read is the first start time from the app context, and it is passed as the
        // active-days argument.
        long activeDays = AppContainer.getAppFromFragment(recordFragment).getAppContext().getFirstStartAppTime();
        int reviewAgainOfActiveDays = AppContainer.getAppFromFragment(recordFragment).adParameters.getReviewAgainOfActiveDays();
        int reviewNotPoppedUpDaysInterval = AppContainer.getAppFromFragment(recordFragment).adParameters.getReviewNotPoppedUpDaysInterval();
        AdParameters parameters = AppContainer.getAppFromFragment(recordFragment).adParameters;
        FragmentActivity activity = recordFragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
        // Every review setting comes from the app's ad parameters. The null argument precedes the
        // ActionHandler, which receives the file count along with type 2 and the fragment.
        CommentPrefs.requestCommentScore(requireActivity, "StopRecord", "录屏完成", activeDays, reviewAgainOfActiveDays,
                reviewNotPoppedUpDaysInterval, parameters.getCommentIntervalStopRecord(),
                AppContainer.getAppFromFragment(recordFragment).adParameters.getCommentReviewTimeInterval(), AppContainer.getAppFromFragment(recordFragment).adParameters.getCommentReviewType(), null, new ActionHandler(fileNum, 2, recordFragment));
        return Unit.INSTANCE;
    }
}
