/*
 * A single class that implements several callback interfaces, holding a type and a target object.
 * Each callback forwards its arguments, together with target cast to the class its helper expects,
 * so a target of the wrong class throws ClassCastException. Only some of the methods switch on
 * type; the others always call the same helper, whatever type holds. execute is the only method
 * with logic of its own: inside a database transaction it reads the transport contexts that still
 * have events, and then schedules each one.
 */
package com.rallevex.recgo;

import android.database.sqlite.SQLiteDatabase;

import androidx.arch.core.util.Function;

import com.applovin.mediation.adapter.MaxAdapter;

import java.util.List;

/**
 * The callback interfaces ForwardingCallback also stood for inside the libraries (AppLovin's
 * obfuscated listeners, the data transport's scheduling transaction); the app builds only kind 1
 * (tab titles), so these stay out of the build.
 */
public final class ForwardingCallbackLibraryKinds implements com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection, Function, com.applovin.impl.sdk.c.b, com.applovin.impl.t4.b, MaxAdapter.OnCompletionListener, com.applovin.impl.u0.c, com.applovin.impl.s3.b {
    public final int type;
    public final Object target;

    public ForwardingCallbackLibraryKinds(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public Object a(Object obj) {
        // target and the argument are both cast to Long here, whatever type holds.
        return com.applovin.impl.u3.Á((Long) this.target, (Long) obj);
    }

    @Override // androidx.arch.core.util.Function
    public Object apply(Object obj) {
        // Types 3 and 7 have dedicated helpers; every other type falls through to the y2 helper,
        // so an unlisted type never throws here.
        switch (this.type) {
            case 3:
                return com.applovin.impl.sdk.ad.b.Õ((SdkSettings) this.target, (com.applovin.impl.i5) obj);
            case 7:
                return com.applovin.impl.p7.Ù((com.applovin.impl.p7) this.target, (com.applovin.impl.i5) obj);
            default:
                return com.applovin.impl.y2.Â((com.applovin.impl.y2) this.target, (com.applovin.impl.i5) obj);
        }
    }

    @Override
    public Object execute() {
        // Reads the distinct contexts that still have events inside one transaction, then
        // schedules each after the transaction ends so scheduling never runs while the database
        // transaction is open.
        TransportContextHolder transportContextHolder = (TransportContextHolder) this.target;
        // target must be a TransportContextHolder whose store is a DatabaseProvider.
        DatabaseProvider databaseProvider = (DatabaseProvider) transportContextHolder.store;
        SQLiteDatabase database = databaseProvider.getDatabase();
        // On Android, beginTransaction opens an exclusive transaction, so no other writer runs
        // while the contexts are read.
        database.beginTransaction();
        List<CacheKeyBase> list;
        try {
            // The join keeps only contexts that have at least one event, and distinct drops the
            // repeats a busy context would give: three events on one context yield one row.
            // CursorFunction(6) maps each row to a CacheKeyBase.
            list = (List) DatabaseProvider.readCursor(database.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]), new CursorFunction(6));
            // Without marking success, endTransaction rolls back; the read is still returned but
            // the transaction is discarded.
            database.setTransactionSuccessful();
        } finally {
            // This runs even if the query throws, so the transaction is always ended; in that case
            // list is never used and the exception propagates.
            database.endTransaction();
        }
        for (CacheKeyBase cacheKeyBase : list) {
            // Each context is scheduled with attempt number 1 and the false flag; an empty result
            // schedules nothing.
            transportContextHolder.scheduler.schedule(cacheKeyBase, 1, false);
        }
        // CriticalSection needs a return value; callers get only the side effects.
        return null;
    }

    @Override // com.applovin.mediation.adapter.MaxAdapter.OnCompletionListener
    public void onCompletion(MaxAdapter.InitializationStatus initializationStatus, String str) {
        // type is ignored here; the status and message go unchanged to a helper together with
        // target.
        com.applovin.impl.mediation.f.À((com.applovin.impl.t4) this.target, initializationStatus, str);
    }

    @Override
    public void a(com.applovin.impl.sdk.c.a event) {
        // type is ignored here too; target must be a com.applovin.impl.sdk.d.
        com.applovin.impl.sdk.d.Á((com.applovin.impl.sdk.d) this.target, event);
    }

    @Override
    public void a(com.applovin.impl.u0.b update) {
        // type is ignored here too; target must be a com.applovin.impl.u0.
        com.applovin.impl.u0.Ã((com.applovin.impl.u0) this.target, update);
    }

    @Override
    public void a(boolean z, Object obj, Object error) {
        // Types 5, 8 and 9 have dedicated helpers; any other type uses w1, which casts obj and
        // error to Void, so both must be null there.
        switch (this.type) {
            case 5:
                com.applovin.impl.d6.Á((com.applovin.impl.d6) this.target, z, (com.applovin.impl.p2) obj, (Exception) error);
                return;
            case 8:
                com.applovin.impl.t4.Ã((com.applovin.impl.t4.a) this.target, z, obj, error);
                return;
            case 9:
                com.applovin.impl.t4.À((Runnable) this.target, z, obj, error);
                return;
            default:
                com.applovin.impl.w1.Å((com.applovin.impl.w1) this.target, z, (Void) obj, (Void) error);
                return;
        }
    }
}
