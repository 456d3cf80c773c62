/*
 * A zero-argument Kotlin function that, when invoked, returns one of three lifecycle objects taken
 * from the activity hosting the stored SelectionViewModel: its ViewModelStore, its default
 * CreationExtras, or its default ViewModelProvider.Factory. A fixed index chooses which one, and
 * each value is checked non-null before it is returned.
 */
package com.rallevex.recgo;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

public final class ActivityStoreProvider3 extends Lambda implements Function0 {
    public final int index;
    public final SelectionViewModel activity;

    public ActivityStoreProvider3(SelectionViewModel screenExpandFragment, int index) {
        super(0);
        this.index = index;
        this.activity = screenExpandFragment;
    }

    @Override
    public final Object invoke() {
        // Index 0 yields the store and 1 the creation extras; any other value, such as 2 or -1,
        // yields the factory. requireActivity() is called again on every invoke, so the object
        // must be attached to an activity at call time.
        switch (this.index) {
            case 0:
                ViewModelStore viewModelStore = this.activity.requireActivity().getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
                return viewModelStore;
            case 1:
                CreationExtras defaultViewModelCreationExtras = this.activity.requireActivity().getDefaultViewModelCreationExtras();
                Intrinsics.checkNotNullExpressionValue(defaultViewModelCreationExtras, "requireActivity().defaultViewModelCreationExtras");
                return defaultViewModelCreationExtras;
            default:
                ViewModelProvider.Factory defaultViewModelProviderFactory = this.activity.requireActivity().getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, "requireActivity().defaultViewModelProviderFactory");
                return defaultViewModelProviderFactory;
        }
    }
}
