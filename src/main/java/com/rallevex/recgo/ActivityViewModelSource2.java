/*
 * Returns, on each call, one of the objects a view-model lookup needs, chosen by kind: the host
 * activity's ViewModelStore, its default CreationExtras, its default factory, or the fragment
 * itself for any other kind. Cases 0 to 2 call requireActivity each time they run, so they throw
 * if the fragment is not attached to an activity at that moment.
 */
package com.rallevex.recgo;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

/**
 * 按 kind 提供宿主 Activity 的 ViewModelStore、CreationExtras、Factory，其他值返回 Fragment 本身。
 */
public final class ActivityViewModelSource2 extends kotlin.jvm.internal.Lambda<Object> implements Function0<Object> {

    public final int kind;
    public final VideoStudioFragment owner;

    public ActivityViewModelSource2(VideoStudioFragment owner, int kind) {
        // Arity 0 matches Function0, whose invoke takes no arguments.
        super(0);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // kind is fixed at construction, so one instance always yields the same sort of value.
        switch (kind) {
            case 0: {
                ViewModelStore store = owner.requireActivity().getViewModelStore();
                // Fails fast with an error naming the expression if the platform returned null.
                Intrinsics.checkNotNullExpressionValue(store, "requireActivity().viewModelStore");
                return store;
            }
            case 1: {
                CreationExtras extras = owner.requireActivity().getDefaultViewModelCreationExtras();
                Intrinsics.checkNotNullExpressionValue(extras, "requireActivity().defaultViewModelCreationExtras");
                return extras;
            }
            case 2: {
                ViewModelProvider.Factory factory = owner.requireActivity().getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(factory, "requireActivity().defaultViewModelProviderFactory");
                return factory;
            }
            default: {
                return owner;
            }
        }
    }
}
