/*
 * Gives Hilt's view-model factory a map from view-model classes to providers that build them from
 * the shared MultiInterfaceHolder. The application, the RecordController, the Moshi instance and
 * the database all come from that holder. Each provider wraps a DAO of the database in a new
 * repository or ClickContext for the view model it builds. Builder stores the SavedStateHandle it
 * receives, and build hands it to the new component, where only the MoshiViewModel provider passes
 * it on.
 */
package com.rallevex.recgo;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.rallevex.recgo.data.AppDatabase;
import com.squareup.moshi.Moshi;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The view-model component of the activities (HiltViewModelFactory builds one per view model):
 * the view models whose constructors take the app's objects, made from the application's holder.
 */
public final class AppViewModelComponent implements ViewModelComponent, GeneratedComponent,
        HiltViewModelFactory.ViewModelFactoriesEntryPoint {
    public final MultiInterfaceHolder holder;

    public AppViewModelComponent(MultiInterfaceHolder holder) {
        this.holder = holder;
    }

    /** The view model's saved state (the activity's intent extras first): MoshiViewModel reads it. */
    public SavedStateHandle savedStateHandle;

    /** The view models built here: ViewModelParams.factories lists the same classes. */
    @Override
    public Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
        Application app = holder.application;
        // Each call makes a new map. Every provider is a lambda that builds a new view model when
        // invoked and reads savedStateHandle through this component at that moment.
        Map<Class<?>, Provider<ViewModel>> map = new HashMap<>();
        // lazySecond and lazyThird are cast at each provider call, so a holder value of the wrong
        // type fails only when that view model is first requested.
        map.put(RecordViewModel.class, () -> new RecordViewModel(app, (RecordController) holder.lazySecond.get()));
        map.put(CompressViewModel.class, () -> new CompressViewModel(app,
                new RecordRepository(((AppDatabase) holder.databaseProvider.get()).recordDao(), app), (Moshi) holder.lazyThird.get()));
        map.put(ClipListViewModel.class, () -> new ClipListViewModel(app,
                new ProjectRepository(((AppDatabase) holder.databaseProvider.get()).projectDao()), (Moshi) holder.lazyThird.get()));
        map.put(com.rallevex.recgo.edit.ui.video.project.MyProjectViewModel.class, () -> new com.rallevex.recgo.edit.ui.video.project.MyProjectViewModel(app,
                new ProjectRepository(((AppDatabase) holder.databaseProvider.get()).projectDao()), (Moshi) holder.lazyThird.get()));
        map.put(PagedMediaViewModel.class, () -> new PagedMediaViewModel(app, new ClickContext(((AppDatabase) holder.databaseProvider.get()).projectDao(), app)));
        map.put(MoshiViewModel.class, () -> new MoshiViewModel(app, new ClickContext(((AppDatabase) holder.databaseProvider.get()).projectDao(), app),
                (Moshi) holder.lazyThird.get(), savedStateHandle));
        return map;
    }

    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
        // The assisted map is always empty, so every class above is built only through the plain
        // providers.
        return Collections.emptyMap();
    }

    /** ViewModelParams.defaultArgs: the saved state goes to the component (MoshiViewModel); the lifecycle is not used. */
    public static final class Builder implements ViewModelComponentBuilder {
        public final MultiInterfaceHolder holder;

        public Builder(MultiInterfaceHolder holder) {
            this.holder = holder;
        }

        public SavedStateHandle handle;

        @Override
        public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
            this.handle = handle;
            return this;
        }

        @Override
        public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
            return this;
        }

        @Override
        public ViewModelComponent build() {
            AppViewModelComponent component = new AppViewModelComponent(holder);
            // Set after construction, so calling build() without savedStateHandle(...) first
            // leaves the field null for MoshiViewModel.
            component.savedStateHandle = handle;
            return component;
        }
    }
}
