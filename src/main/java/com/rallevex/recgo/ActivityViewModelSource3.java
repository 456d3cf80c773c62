/*
 * Hands out, on each call, one of three objects from the activity that hosts a fragment: its view
 * model store, its default creation extras or its default view model factory. The kind given at
 * construction fixes which one invoke returns. Every call asks the fragment for its activity
 * again, so nothing is cached here.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

public final class ActivityViewModelSource3 extends kotlin.jvm.internal.Lambda<Object> implements Provider3 {

    public ActivityViewModelSource3(BaseFragment4 baseFragment4, int i) {
        // Arity 0 matches invoke, which takes no arguments.
        super(0);
        this.kind = i;
        this.fragment = baseFragment4;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 and 1 have their own cases; any other value, such as 2 or -1, falls through to
        // the factory.
        switch (this.kind) {
            case 0:
                ViewModelStore viewModelStore = this.fragment.requireActivity().getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
                return viewModelStore;
            case 1:
                CreationExtras defaultViewModelCreationExtras = this.fragment.requireActivity().getDefaultViewModelCreationExtras();
                Intrinsics.checkNotNullExpressionValue(defaultViewModelCreationExtras, "requireActivity().defaultViewModelCreationExtras");
                return defaultViewModelCreationExtras;
            default:
                ViewModelProvider.Factory defaultViewModelProviderFactory = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, "requireActivity().defaultViewModelProviderFactory");
                return defaultViewModelProviderFactory;
        }
    }

    public final int kind;
    public final BaseFragment4 fragment;
}
