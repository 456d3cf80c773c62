/*
 * Coroutine body that checks whether a RecordEntity's recording can still be reached and returns a
 * Boolean. create copies the entity into a fresh instance and invoke runs it at once, so the check
 * never suspends. The path "ad_path" counts as present while either ad slot holds an ad. Otherwise
 * an entity with status 100 or an existing file passes, and any other path is tried as a content
 * URI.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import android.app.Application;
import android.net.Uri;

import java.io.Closeable;
import java.io.File;

public final class PathExistenceChecker extends CoroutineLambda implements CoroutineFunction {
    public final Application application;
    public Object value;

    public PathExistenceChecker(Application application, Continuation continuation2) {
        super(2, continuation2);
        this.application = application;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        PathExistenceChecker pathExistenceChecker = new PathExistenceChecker(this.application, continuation2);
        pathExistenceChecker.value = obj;
        return pathExistenceChecker;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PathExistenceChecker) create((RecordEntity) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        boolean z;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        RecordEntity entity = (RecordEntity) this.value;
        String str = entity.path;
        // If neither ad slot holds an ad, "ad_path" is not answered false at once; it falls
        // through to the status, file and URI checks below.
        if (Intrinsics.areEqual(str, "ad_path") && (((App) this.application).getAppContext().primaryAd.current() != null || ((App) this.application).getAppContext().secondaryAd.current() != null)) {
            z = true;
        } else {
            // Status 100 short-circuits to true without touching the file system.
            if (entity.status == 100 || new File(str).exists()) {
                return Boolean.TRUE;
            }
            // Not a plain file: check that the content URI can still be opened.
            Object result;
            try {
                Closeable closeable = this.application.getContentResolver().openFileDescriptor(Uri.parse(str), "r");
                Intrinsics.checkNotNull(closeable);
                closeable.close();
                result = Boolean.TRUE;
            } catch (Throwable e) {
                // Any throwable, such as a parse or permission failure or a null descriptor caught
                // by checkNotNull, is turned into a failure result, which then reads as false.
                result = kotlin.ResultKt.createFailure(e);
            }
            // As a result, the URI check returns true only when the descriptor both opened and
            // closed without error.
            Boolean bool = (Boolean) (result instanceof kotlin.Result.Failure ? null : result);
            z = false;
            if (bool != null ? bool.booleanValue() : false) {
                z = true;
            }
        }
        return Boolean.valueOf(z);
    }
}
