/*
 * Supplies one of three ViewModel objects from a MediaFragment's host activity, chosen by a kind
 * number fixed at construction: the activity's ViewModelStore, its default CreationExtras or its
 * default ViewModelProvider.Factory. Each call looks up the activity afresh through
 * requireActivity, which throws IllegalStateException while the fragment is not attached.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.rallevex.media.MediaFragment;

public final class MediaViewModelFactory extends kotlin.jvm.internal.Lambda<Object> implements Provider3 {
    public final int kind;
    public final MediaFragment fragment;

    public MediaViewModelFactory(MediaFragment mediaFragment, int i) {
        // Arity 0, because invoke takes no arguments.
        super(0);
        this.kind = i;
        this.fragment = mediaFragment;
    }

    @Override // com.rallevex.recgo.Provider3
    public final Object invoke() {
        // Kind 0 returns the store and 1 the creation extras; every other value, 2 or -1 alike,
        // returns the default factory.
        switch (kind) {
            case 0:
                ViewModelStore viewModelStore = fragment.requireActivity().getViewModelStore();
                // Throws here rather than passing on a null store to the caller.
                Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
                return viewModelStore;
            case 1:
                CreationExtras defaultViewModelCreationExtras = fragment.requireActivity().getDefaultViewModelCreationExtras();
                Intrinsics.checkNotNullExpressionValue(defaultViewModelCreationExtras, "requireActivity().defaultViewModelCreationExtras");
                return defaultViewModelCreationExtras;
            default:
                ViewModelProvider.Factory defaultViewModelProviderFactory = fragment.requireActivity().getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, "requireActivity().defaultViewModelProviderFactory");
                return defaultViewModelProviderFactory;
        }
    }
}
