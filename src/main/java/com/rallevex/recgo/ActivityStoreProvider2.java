/*
 * Returns one of three objects belonging to the activity that hosts an ExportDialogFragment,
 * picked by kind: its ViewModelStore, its default CreationExtras, or its default
 * ViewModelProvider.Factory. Each invoke reads the activity again through requireActivity, so
 * calls are only valid while the fragment is attached.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

public final class ActivityStoreProvider2
        extends kotlin.jvm.internal.Lambda<Object> implements Provider3 {

    final public int kind;
    final public ExportDialogFragment fragment;


    /**
     * kind 0 selects the store, 1 the creation extras, and any other value the factory.
     */
    public ActivityStoreProvider2(ExportDialogFragment fragment, int kind) {
        // The arity passed to Lambda is 0 because invoke takes no arguments.
        super(0);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {

        switch (kind) {
            case 0 -> {
                ViewModelStore viewModelStore = this.fragment.requireActivity().getViewModelStore();
                // Throws with this expression text in the message if the platform call returned
                // null, instead of handing null back.
                Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
                return viewModelStore;
            }
            case 1 -> {
                CreationExtras creationExtras = this.fragment.requireActivity().getDefaultViewModelCreationExtras();
                Intrinsics.checkNotNullExpressionValue(creationExtras, "requireActivity().defaultViewModelCreationExtras");
                return creationExtras;
            }
            default -> {
                ViewModelProvider.Factory factory = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(factory, "requireActivity().defaultViewModelProviderFactory");
                return factory;
            }
        }
    }
}
