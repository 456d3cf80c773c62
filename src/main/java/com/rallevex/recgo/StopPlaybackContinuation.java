package com.rallevex.recgo;

import com.rallevex.recgo.edit.ui.video.project.MyProjectViewModel;
import kotlin.coroutines.Continuation;

/**
 * Coroutine block that stops playback of the given item in the repository's controller. It
 * finishes without suspending.
 */
public final class StopPlaybackContinuation extends L30 implements Iu {
    public final MyProjectViewModel repository;
    public final ProjectItem track;

    public StopPlaybackContinuation(MyProjectViewModel repository, ProjectItem track, Continuation continuation) {
        super(2, continuation);
        this.repository = repository;
        this.track = track;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new StopPlaybackContinuation(this.repository, this.track, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        Continuation continuation = (Continuation) completion;
        T70 unit = T70.À;
        
        // A fresh instance per invocation, created through create, so the captured repository and
        // track are carried into each run.
        StopPlaybackContinuation lambda = (StopPlaybackContinuation) create(scope, continuation);
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Pg0.Ð(result);
        
        MyProjectViewModel repo = this.repository;
        ProjectItem trackItem = this.track;
        repo.controller.stop(trackItem.id);
        
        return T70.À;
    }
}
