/*
 * Runs one of two jobs against the event store of an EventStoreClient for a single context key,
 * chosen by kind. Kind 0 checks inside a transaction whether any event row belongs to that context
 * and returns a Boolean. Any other kind passes a SwitchingCallback with mode 24 to the store's
 * runInTransaction and returns the result as an Iterable.
 */
package com.rallevex.recgo;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public final class ContextEventCheck implements GuardedTask {
    public final int kind;
    public final EventStoreClient client;
    public final CacheKey contextKey;

    public ContextEventCheck(EventStoreClient client, CacheKey contextKey, int kind) {
        this.kind = kind;
        this.client = client;
        this.contextKey = contextKey;
    }

    @Override
    public final Object execute() {
        switch (kind) {
            case 0:
                // The client's store is cast to DatabaseProvider, so it must be one.
                DatabaseProvider repository = (DatabaseProvider) client.eventStore;
                SQLiteDatabase db = repository.getDatabase();
                db.beginTransaction();
                Boolean exists;
                try {
                    // If the context key has no stored id, the answer is FALSE and the events
                    // table is never queried.
                    Long contextId = DatabaseProvider.findContextId(db, contextKey);
                    if (contextId == null) {
                        exists = Boolean.FALSE;
                    } else {
                        String[] selectionArgs = new String[]{String.valueOf(contextId)};
                        // SELECT 1 with LIMIT 1 fetches at most one row, so moveToNext is true
                        // exactly when at least one event has this context id.
                        Cursor cursor = repository.getDatabase().rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1", selectionArgs);
                        try {
                            exists = cursor.moveToNext();
                        } finally {
                            // The cursor is closed even if reading it throws.
                            cursor.close();
                        }
                    }
                    // Marking success just before endTransaction commits the transaction. If any
                    // earlier step throws, endTransaction runs without the mark, the transaction
                    // rolls back, and the exception propagates.
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
                return exists;
            default:
                DatabaseProvider store = (DatabaseProvider) client.eventStore;
                return (Iterable) store.runInTransaction(new SwitchingCallback(store, 24, contextKey));
        }
    }
}
