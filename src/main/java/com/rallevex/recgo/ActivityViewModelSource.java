/*
 * Returns, on each call, one object from the activity hosting the given album fragment, picked by
 * selector: its ViewModelStore for 0, its default CreationExtras for 1, and its default
 * ViewModelProvider.Factory for any other value. Each call goes through requireActivity, so it
 * throws if the fragment is not attached at that moment.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.rallevex.media.AlbumFragment;

public final class ActivityViewModelSource extends kotlin.jvm.internal.Lambda<Object> implements Provider3 {
    public final AlbumFragment fragment;
    /**
     * Fixed at construction; any value other than 0 or 1 falls through to the factory branch.
     */
    public final int selector;

    public ActivityViewModelSource(AlbumFragment fragment, int selector) {
        // Arity zero, since invoke takes no arguments.
        super(0);
        this.selector = selector;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                ViewModelStore viewModelStore = fragment.requireActivity().getViewModelStore();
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
