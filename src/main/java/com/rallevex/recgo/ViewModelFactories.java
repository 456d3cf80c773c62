/*
 * Builds Hilt view-model factories for an activity or a fragment. Each looks up an entry point on
 * the given component, takes its ViewModelParams, and wraps the caller's fallback factory with
 * their factories and default arguments. Objects.requireNonNull throws NullPointerException for a
 * null factory before the Hilt factory is created.
 */
package com.rallevex.recgo;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import java.util.Objects;

import dagger.hilt.EntryPoints;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

public abstract class ViewModelFactories {
    public static HiltViewModelFactory activityViewModelFactory(ComponentActivity componentActivity, ViewModelProvider.Factory factory) {
        ActivityEntryPoint entryPoint = EntryPoints.get(componentActivity, ActivityEntryPoint.class);
        ViewModelParams viewModelParams = entryPoint.getViewModelParams();
        HiltViewModelFactory delegatingViewModelFactory = new HiltViewModelFactory(viewModelParams.factories, Objects.requireNonNull(factory), viewModelParams.defaultArgs);
        return delegatingViewModelFactory;
    }

    public static HiltViewModelFactory fragmentViewModelFactory(Fragment fragment, ViewModelProvider.Factory factory) {
        FragmentEntryPoint entryPoint = EntryPoints.get(fragment, FragmentEntryPoint.class);
        // The entry point must be a FragmentComponent or the cast throws; its parent
        // activityComponent supplies the params, so a fragment shares its activity's factories.
        ViewModelParams viewModelParams = ((FragmentComponent) entryPoint).activityComponent.getViewModelParams();
        HiltViewModelFactory delegatingViewModelFactory = new HiltViewModelFactory(viewModelParams.factories, Objects.requireNonNull(factory), viewModelParams.defaultArgs);
        return delegatingViewModelFactory;
    }
}
