/*
 * Coroutine step that decides whether a record's stored path still points at readable data. invoke
 * copies the step through create, stores the record on the copy, and runs invokeSuspend at once.
 * invokeSuspend never suspends and returns a boolean. A path that exists on the filesystem counts
 * as found; any other path is parsed as a URI and opened read-only through the application's
 * content resolver.
 */
package com.rallevex.recgo;

import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.internal.Intrinsics;

import android.app.Application;
import android.net.Uri;

import java.io.File;

public final class FileExistsChecker extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Application application;
    /**
     * Set only on the copy made by create; invokeSuspend casts it to RecordEntity.
     */
    public Object request;

    public FileExistsChecker(final Application application, final Continuation continuation) {
        super(2, continuation);
        this.application = application;
    }

    @Override
    public Continuation create(Object value, Continuation continuation) {
        FileExistsChecker checker = new FileExistsChecker(this.application, continuation);
        checker.request = value;
        return (Continuation)checker;
    }

    @Override
    public Object invoke(Object item, Object continuation) {
        return ((FileExistsChecker)this.create((RecordEntity)item, (Continuation)continuation))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        RecordEntity entity = (RecordEntity)this.request;
        boolean exists;
        if (!new File(entity.path).exists()) {
            // Not a plain file path: try opening it as a content URI instead
            android.content.Context ctx = (android.content.Context)this.application;
            Object fileCheck;
            try {
                android.content.ContentResolver resolver = ctx.getContentResolver();
                Uri uri = Uri.parse(entity.path);
                // The descriptor is closed straight away because only the success of opening it
                // matters.
                Object fd = resolver.openFileDescriptor(uri, "r");
                Intrinsics.checkNotNull(fd);
                ((java.io.Closeable)fd).close();
                fileCheck = Boolean.TRUE;
            } catch (Throwable t) {
                fileCheck = ResultKt.createFailure(t);
            }
            // Any exception, including a null descriptor rejected by checkNotNull, becomes a
            // failure value that maps to false; an open followed by a close maps to true.
            Boolean result2 = (Boolean)(fileCheck instanceof kotlin.Result.Failure ? null : fileCheck);
            exists = result2 != null ? result2.booleanValue() : false;
        } else {
            exists = true;
        }
        return exists;
    }
}
