/*
 * Supplies one of three objects from the activity that hosts a Fragment, picked by an index fixed
 * at construction: its ViewModelStore, its default CreationExtras or its default
 * ViewModelProvider.Factory. Each call to invoke reads the activity afresh, so the fragment must
 * be attached at call time.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

public final class ActivityViewModelAccessor extends kotlin.jvm.internal.Lambda<Object> implements Provider3 {
    public final int index;
    public final Fragment fragment;

    /**
     * super(0) gives the Kotlin lambda an arity of zero, which matches the argument-less invoke.
     */
    public ActivityViewModelAccessor(Fragment fragment, int index) {
        super(0);
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        int which = this.index;
        Fragment owner = this.fragment;
        // Index 0 returns the store and 1 the creation extras; every other value, including
        // negatives, returns the factory.
        switch (which) {
            case 0:
                // requireActivity throws IllegalStateException when the fragment has no activity,
                // so this fails loudly rather than returning null.
                ViewModelStore viewModelStore = owner.requireActivity().getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
                return viewModelStore;
            case 1:
                CreationExtras defaultViewModelCreationExtras = owner.requireActivity().getDefaultViewModelCreationExtras();
                Intrinsics.checkNotNullExpressionValue(defaultViewModelCreationExtras, "requireActivity().defaultViewModelCreationExtras");
                return defaultViewModelCreationExtras;
            default:
                ViewModelProvider.Factory defaultViewModelProviderFactory = owner.requireActivity().getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, "requireActivity().defaultViewModelProviderFactory");
                return defaultViewModelProviderFactory;
        }
    }
}
