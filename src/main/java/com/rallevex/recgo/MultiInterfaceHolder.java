/*
 * Holds the app-wide singletons behind DoubleCheck providers. Each factory lambda runs on the
 * first get(), and later calls return that same object; the first creation is synchronized across
 * threads. The constructor only wires up the providers, so nothing is built until it is asked for.
 */
package com.rallevex.recgo;

import android.app.Application;

import androidx.room.Room;

import com.rallevex.recgo.data.AppDatabase;
import com.squareup.moshi.Moshi;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

/**
 * The application's generated component: one instance of each app-wide object, made on first use.
 * lazyFirst is the AppContextHolder, lazySecond the RecordController, lazyThird the Moshi of the JSON adapters,
 * lazyFourth the MainController; databaseProvider the Room database of recordings and projects.
 */
public final class MultiInterfaceHolder implements TagMarker2, ServiceBuilderEntryPoint,
        dagger.hilt.internal.GeneratedComponent, dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint {
    public final MultiInterfaceHolder self = this;
    public final Application application;
    public final Provider lazyFirst;
    public final Provider lazySecond;
    public final Provider lazyThird;
    public final Provider lazyFourth;
    public final Provider databaseProvider;
    /** lazySecond as the service components read it. */
    public final Provider recordContextProvider;

    public MultiInterfaceHolder(Application application) {
        this.application = application;
        this.lazyFirst = DoubleCheck.provider((Provider) () -> new AppContextHolder(application));
        this.lazySecond = DoubleCheck.provider((Provider) () -> new RecordController(application));
        this.lazyThird = DoubleCheck.provider((Provider) () -> new Moshi.Builder().build());
        this.lazyFourth = DoubleCheck.provider((Provider) MainController::new);
        // The database file is recgo.db. Room applies AppDatabase.MIGRATIONS when it opens a
        // database with an older schema.
        this.databaseProvider = DoubleCheck.provider((Provider) () -> Room.databaseBuilder(application, AppDatabase.class, "recgo.db")
                .addMigrations(AppDatabase.MIGRATIONS).build());
        // This is the same provider object, so both fields hand out one RecordController.
        this.recordContextProvider = lazySecond;
    }

    /** No binding of @DisableFragmentGetContextFix, so the fix counts as disabled (Hilt's default). */
    @Override
    public java.util.Set<Boolean> getDisableFragmentGetContextFix() {
        // An empty set means no module contributed a value.
        return java.util.Collections.emptySet();
    }
}
