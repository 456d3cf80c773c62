package com.rallevex.recgo;

import android.app.Application;

import com.squareup.moshi.Moshi;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

/**
 * The application's generated component: one instance of each app-wide object, made on first use.
 * lazyFirst is the AppContextHolder, lazySecond the RecordController, lazyThird the Moshi of the JSON adapters,
 * lazyFourth the MainController.
 */
public final class MultiInterfaceHolder implements TagMarker2 {
    public final MultiInterfaceHolder self = this;
    public final Application application;
    public final Provider lazyFirst;
    public final Provider lazySecond;
    public final Provider lazyThird;
    public final Provider lazyFourth;

    public MultiInterfaceHolder(Application application) {
        this.application = application;
        this.lazyFirst = DoubleCheck.provider((Provider) () -> new AppContextHolder(application));
        this.lazySecond = DoubleCheck.provider((Provider) () -> new RecordController(application));
        this.lazyThird = DoubleCheck.provider((Provider) () -> new Moshi.Builder().build());
        this.lazyFourth = DoubleCheck.provider((Provider) MainController::new);
    }
}
