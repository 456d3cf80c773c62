/*
 * ViewModel factory that builds a MainViewModel for every request, whatever class is asked for.
 * The extras-taking create wraps the extras in a RetainedStateHolder and looks up the app
 * component through the application context's entry point. It then passes an AppRepository built
 * over that component to the new view model. The one-argument create always throws, so callers
 * must supply CreationExtras.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

public final class AppViewModelFactory implements ViewModelProvider.Factory {

    public final Context appContext;

    public AppViewModelFactory(Context context) {
        appContext = context;
    }


    @Override
    public final ViewModel create(Class modelClass, CreationExtras creationExtras) {
        RetainedStateHolder stateHolder = new RetainedStateHolder();
        stateHolder.creationExtras = creationExtras;
        Context context = appContext;
        // Throws if the factory was built with a null context.
        Intrinsics.checkNotNullParameter(context, "context");
        AppComponent component = ((AppComponent) ViewUtils.getEntryPoint(Intrinsics.Ð(context.getApplicationContext()), AppEntryPoint.class)).self;
        AppRepository repository = new AppRepository(component);
        return new MainViewModel(repository, stateHolder);
    }

    @Override
    public final ViewModel create(Class modelClass) {
        throw new UnsupportedOperationException("Factory.create(String) is unsupported.  This" +
                " Factory requires `CreationExtras` to be passed into `create` method.");
    }
}
