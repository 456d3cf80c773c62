/*
 * Returns, each time it is invoked, one object taken from the host activity of its owner, picked
 * by the kind fixed at construction: the activity's ViewModelStore, its default CreationExtras, or
 * its default ViewModelProvider factory. The activity is looked up anew on every call through
 * requireActivity, so invoke must run only while the owner can supply an activity.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

public final class ActivityViewModelSupplier extends kotlin.jvm.internal.Lambda<Object> implements Provider3 {
    public final int kind;
    public final MediaFragment2 owner;

    public ActivityViewModelSupplier(MediaFragment2 owner, int kind) {
        super(0);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // Kind 0 gives the store, kind 1 the extras, and any other value, such as 2, falls through
        // to the factory.
        switch (this.kind) {
            case 0:
                ViewModelStore viewModelStore = this.owner.requireActivity().getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
                return viewModelStore;
            case 1:
                CreationExtras defaultViewModelCreationExtras = this.owner.requireActivity().getDefaultViewModelCreationExtras();
                Intrinsics.checkNotNullExpressionValue(defaultViewModelCreationExtras, "requireActivity().defaultViewModelCreationExtras");
                return defaultViewModelCreationExtras;
            default:
                ViewModelProvider.Factory defaultViewModelProviderFactory = this.owner.requireActivity().getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, "requireActivity().defaultViewModelProviderFactory");
                return defaultViewModelProviderFactory;
        }
    }
}
