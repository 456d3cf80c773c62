/*
 * A two-column media page that takes its items from the paging flow of a lazily created
 * PagedMediaViewModel and, when the list is empty, shows the project-empty message together with
 * its flow group.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Reflection;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelLazy;

public final class BaseFragment4 extends SelectionViewModel {
    /**
     * The view model is built on the first getValue call; the three ActivityViewModelSource3
     * instances, told apart by 0, 1 and 2, supply the producers that createViewModelLazy takes, in
     * its parameter order.
     */
    public final ViewModelLazy viewModel = (ViewModelLazy) FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(PagedMediaViewModel.class),
            (kotlin.jvm.functions.Function0) new ActivityViewModelSource3(this, 0), (kotlin.jvm.functions.Function0) new ActivityViewModelSource3(this, 1), (kotlin.jvm.functions.Function0) new ActivityViewModelSource3(this, 2));

    @Override
    public final kotlinx.coroutines.flow.Flow getItems() {
        PagedMediaViewModel pagedMediaViewModel = (PagedMediaViewModel) this.viewModel.getValue();
        return pagedMediaViewModel.pagingFlow;
    }

    @Override
    public final int getSpanCount() {
        return 2;
    }

    @Override
    public final void showEmptyState() {
        View textParent = requireView();
        TextView textView = textParent.findViewById(R.id.tv_empty);
        textView.setText(R.string.media_project_empty);
        View flowParent = requireView();
        Flow flow = flowParent.findViewById(R.id.flow_empty);
        // Only the empty-state group is made visible here; nothing in this fragment hides it
        // again.
        flow.setVisibility(View.VISIBLE);
    }
}
