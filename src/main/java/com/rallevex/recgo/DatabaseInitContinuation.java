/*
 * Coroutine body that builds a database for a formatter's pattern with the holder's factory and
 * stores it in the holder's cache under that pattern.
 */
package com.rallevex.recgo;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class DatabaseInitContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DatabaseHolder key;
    public final PatternFormatter store;

    public DatabaseInitContinuation(DatabaseHolder database, PatternFormatter databaseKey, Continuation continuation) {
        super(2, continuation);
        this.key = database;
        this.store = databaseKey;
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        // Each launch gets a fresh instance carrying the same holder and formatter.
        return new DatabaseInitContinuation(this.key, this.store, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // The body never suspends, so invoke runs it to completion at once and returns Unit.
        DatabaseInitContinuation initContinuation = (DatabaseInitContinuation) this.create((CoroutineScope) coroutineScope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        initContinuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure passed in on resumption before any work is done.
        ResultKt.throwOnFailure(object);
        DatabaseHolder holder = this.key;
        HashMap databases = holder.cache;
        String pattern = this.store.pattern;
        DatabaseFactory initDatabase = holder.initializer.initDatabase;
        // The initializer's factory must be assigned before this coroutine runs.
        if (initDatabase == null) {
            Intrinsics.throwUninitializedPropertyAccessException("initDatabase");
            throw null;
        }
        // Replaces any database already cached under the same pattern.
        databases.put(pattern, initDatabase.invoke(pattern));
        return Unit.INSTANCE;
    }
}
