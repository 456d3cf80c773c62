/*
 * Supplies the base fragment with a layout, a span count of 3 and its items, which come from a
 * lazily created MediaPagerViewModel. showEmptyState fills in the empty-state text and reveals its
 * container.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Reflection;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelLazy;

/**
 * Media grid fragment whose items come from the activity-scoped MediaPagerViewModel.
 */
public final class MediaFragment2 extends SelectionViewModel {

    /**
     * The arguments follow the order of createViewModelLazy, so the three suppliers act as the
     * store, creation-extras and factory producers. Nothing is created until the first getValue.
     */
    public final ViewModelLazy viewModel = (ViewModelLazy) FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(MediaPagerViewModel.class), (kotlin.jvm.functions.Function0) new ActivityViewModelSupplier(this, 0), (kotlin.jvm.functions.Function0) new ActivityViewModelSupplier(this, 1), (kotlin.jvm.functions.Function0) new ActivityViewModelSupplier(this, 2));

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_media;
    }

    @Override
    public final int getSpanCount() {
        return 3;
    }

    @Override
    public final MediaSource2 getItems() {
        // Reading items forces the view model to be created on the first call.
        return ((MediaPagerViewModel) this.viewModel.getValue()).items;
    }

    @Override
    public final void showEmptyState() {
        ((TextView) this.requireView().findViewById(R.id.tv_empty)).setText(R.string.media_video_empty);
        ((Flow) this.requireView().findViewById(R.id.flow_empty)).setVisibility(View.VISIBLE);
    }
}
