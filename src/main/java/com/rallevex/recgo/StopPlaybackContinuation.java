/*
 * Suspend block taking a scope and a continuation: invoke copies it through create with the given
 * continuation and runs invokeSuspend on that copy at once, returning Unit.
 */
package com.rallevex.recgo;

import com.rallevex.recgo.edit.ui.video.project.MyProjectViewModel;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine block that deletes the given project from the project table (the confirmed delete of
 * ViewModelAction 1). It finishes without suspending.
 */
public final class StopPlaybackContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MyProjectViewModel repository;
    public final ProjectItem track;

    public StopPlaybackContinuation(MyProjectViewModel repository, ProjectItem track, Continuation continuation) {
        super(2, continuation);
        this.repository = repository;
        this.track = track;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The scope value is not kept; only the view model, the item and the new continuation
        // carry over.
        return new StopPlaybackContinuation(this.repository, this.track, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        Continuation continuation = (Continuation) completion;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        
        StopPlaybackContinuation lambda = (StopPlaybackContinuation) create(scope, continuation);
        // invokeSuspend never returns the suspension marker, so returning Unit right after it is
        // complete.
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // If the block is resumed with a failure result, it is rethrown here before any delete
        // runs.
        kotlin.ResultKt.throwOnFailure(result);
        
        MyProjectViewModel repo = this.repository;
        ProjectItem trackItem = this.track;
        // Deletes by the item's projectId through the view model's repository.
        repo.getRepository().delete(trackItem.projectId);
        
        return kotlin.Unit.INSTANCE;
    }
}
