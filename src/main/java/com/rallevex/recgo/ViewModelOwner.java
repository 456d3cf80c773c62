package com.rallevex.recgo;

import androidx.fragment.app.Fragment;

/**
 * MediaListFragment's view model producers, chosen by kind: 0 the host activity's ViewModel store,
 * 1 its creation extras, any other kind its default factory (the pager's pages share one model).
 */
public final class ViewModelOwner extends kotlin.jvm.internal.Lambda<Object> implements Provider3 {
    public final int kind;
    public final Fragment owner;

    public ViewModelOwner(Fragment owner, int kind) {
        super(0);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return this.owner.requireActivity().getViewModelStore();
            case 1:
                return this.owner.requireActivity().getDefaultViewModelCreationExtras();
            default:
                return this.owner.requireActivity().getDefaultViewModelProviderFactory();
        }
    }
}
