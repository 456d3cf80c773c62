/*
 * Supplies one of three ViewModel objects from the activity that hosts a ProjectListFragment,
 * chosen by the which code fixed at construction. Code 0 gives the activity's ViewModelStore, 1
 * its default CreationExtras, and any other value its default ViewModelProvider.Factory. Every
 * branch goes through requireActivity, so invoke must run only while the fragment is attached to
 * an activity.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

public final class FragmentViewModelSupplier extends kotlin.jvm.internal.Lambda<Object> implements Provider3 {

    /**
     * Selects the returned object; any value other than 0 or 1 falls through to the factory
     * branch.
     */
    public final int which;

    public final ProjectListFragment editorHost;

    public FragmentViewModelSupplier(ProjectListFragment editorHost, int i) {
        super(0);
        this.which = i;
        this.editorHost = editorHost;
    }

    @Override
    public final Object invoke() {
        int i = this.which;
        ProjectListFragment editorHost = this.editorHost;
        switch (i) {
            case 0:
                // The activity's store is used rather than the fragment's, so ViewModels resolved
                // through it are shared with the activity and its other fragments.
                ViewModelStore viewModelStore = editorHost.requireActivity().getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
                return viewModelStore;
            case 1:
                CreationExtras defaultViewModelCreationExtras = editorHost.requireActivity().getDefaultViewModelCreationExtras();
                Intrinsics.checkNotNullExpressionValue(defaultViewModelCreationExtras, "requireActivity().defaultViewModelCreationExtras");
                return defaultViewModelCreationExtras;
            default:
                ViewModelProvider.Factory defaultViewModelProviderFactory = editorHost.requireActivity().getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, "requireActivity().defaultViewModelProviderFactory");
                return defaultViewModelProviderFactory;
        }
    }
}
