package com.rallevex.recgo;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import java.util.Objects;

public abstract class ViewModelFactories {
    /**
     * Builds the factory from the activity's component, so the activity must carry an
     * ActivityEntryPoint or the lookup or cast fails.
     */
    public static DelegatingViewModelFactory activityViewModelFactory(ComponentActivity componentActivity, ViewModelProvider.Factory factory) {
        ActivityEntryPoint entryPoint = (ActivityEntryPoint) ViewUtils.findEntryPoint(componentActivity, ActivityEntryPoint.class);
        ViewModelParams viewModelParams = ((ActivityComponent) entryPoint).getViewModelParams();
        // A null default factory throws NullPointerException here instead of later, when a view
        // model is first requested.
        DelegatingViewModelFactory delegatingViewModelFactory = new DelegatingViewModelFactory(viewModelParams.factories, Objects.requireNonNull(factory), viewModelParams.defaultArgs);
        return delegatingViewModelFactory;
    }

    /**
     * Fragments reuse the view model parameters of their enclosing activity component, not
     * parameters of their own.
     */
    public static DelegatingViewModelFactory fragmentViewModelFactory(Fragment fragment, ViewModelProvider.Factory factory) {
        FragmentEntryPoint entryPoint = (FragmentEntryPoint) ViewUtils.findEntryPoint(fragment, FragmentEntryPoint.class);
        ViewModelParams viewModelParams = ((FragmentComponent) entryPoint).activityComponent.getViewModelParams();
        DelegatingViewModelFactory delegatingViewModelFactory = new DelegatingViewModelFactory(viewModelParams.factories, Objects.requireNonNull(factory), viewModelParams.defaultArgs);
        return delegatingViewModelFactory;
    }
}
