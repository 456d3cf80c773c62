/*
 * Suspend mapping step that turns one ProjectPreview into a MediaItem2 carrying its id, cover path
 * and duration plus fixed extra arguments. Each invoke builds a fresh instance holding the preview
 * as input and runs it to completion without suspending.
 */
package com.rallevex.recgo;

import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import com.rallevex.recgo.data.ProjectPreview;

public final class PagingTransformB extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object input;

    public PagingTransformB(int i, Continuation continuation2) {
        super(i, continuation2);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // A new instance per call keeps the input of separate mappings apart.
        PagingTransformB pagingTransformB = new PagingTransformB(2, continuation);
        pagingTransformB.input = obj;
        return pagingTransformB;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PagingTransformB) create((ProjectPreview) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the step was resumed with a failure result.
        ResultKt.throwOnFailure(obj);
        ProjectPreview projectPreview = (ProjectPreview) this.input;
        return new MediaItem2(projectPreview.id, projectPreview.coverPath, projectPreview.durationUs, 3, 0, 0, 112);
    }
}
