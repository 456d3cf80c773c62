/*
 * Room database callback whose only override checks that the database argument is non-null and
 * does nothing more.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class DatabaseCreateCallback extends RoomDatabase.Callback {
   @Override
   public final void À(SupportSQLiteDatabase db) {
      Intrinsics.checkNotNullParameter(db, "db");
   }
}
