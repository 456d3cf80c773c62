package com.rallevex.recgo;

import android.view.View;
import kotlin.jvm.internal.Reflection;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelLazy;

/**
 * Media list screen showing MediaPagerViewModel's source in a single column.
 */
public final class MediaListFragment extends SelectionViewModel {
    public final ViewModelLazy viewModel;


    public MediaListFragment() {
        // The three ActivityViewModelAccessor instances differ only by their index argument.
        this.viewModel = (ViewModelLazy) FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(MediaPagerViewModel.class), (kotlin.jvm.functions.Function0) new ActivityViewModelAccessor(this, 0), (kotlin.jvm.functions.Function0) new ActivityViewModelAccessor(this, 1), (kotlin.jvm.functions.Function0) new ActivityViewModelAccessor(this, 2));
    }

    @Override 
    public final MediaSource2 getItems() {
        return ((MediaPagerViewModel)this.viewModel.getValue()).source;
    }

    @Override 
    public final int getSpanCount() {
        return 1;
    }

    /**
     * Sets the empty text and then makes the empty-state Flow visible.
     */
    @Override 
    public final void showEmptyState() {
        ((TextView)this.requireView().findViewById(R.id.tv_empty)).setText(R.string.media_record_empty);
        ((Flow)this.requireView().findViewById(R.id.flow_empty)).setVisibility(View.VISIBLE);
    }
}
