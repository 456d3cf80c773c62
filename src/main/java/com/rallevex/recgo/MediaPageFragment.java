/*
 * Shows device images in a three-column grid. It gives the selection base class a span count, an
 * item source and an empty state. The view model is resolved lazily as MediaPagerViewModel through
 * three accessor functions, so this page reads the same object as the pager's other pages.
 */
package com.rallevex.recgo;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelLazy;

import kotlin.jvm.internal.Reflection;

/**
 * The pictures page of MediaActivity's pager: the device's images, three columns, from the
 * activity's MediaPagerViewModel.
 */
public final class MediaPageFragment extends SelectionViewModel {
    /**
     * Resolved on the first getValue, which needs the fragment to be attached.
     */
    public final ViewModelLazy viewModel = (ViewModelLazy) FragmentViewModelLazyKt.createViewModelLazy(this,
            Reflection.getOrCreateKotlinClass(MediaPagerViewModel.class),
            (kotlin.jvm.functions.Function0) new ActivityViewModelAccessor(this, 0), (kotlin.jvm.functions.Function0) new ActivityViewModelAccessor(this, 1), (kotlin.jvm.functions.Function0) new ActivityViewModelAccessor(this, 2));

    @Override
    public final int getSpanCount() {
        return 3;
    }

    @Override
    public final MediaSource2 getItems() {
        // images is the shared view model's picture page; items and source are its other pages.
        return ((MediaPagerViewModel) this.viewModel.getValue()).images;
    }

    /**
     * requireView throws when the fragment has no view, so this must run between onCreateView and
     * onDestroyView.
     */
    @Override
    public final void showEmptyState() {
        ((TextView) requireView().findViewById(R.id.tv_empty)).setText(R.string.media_image_empty);
        ((Flow) requireView().findViewById(R.id.flow_empty)).setVisibility(View.VISIBLE);
    }
}
