/*
 * Coroutine block that reacts to one paging CombinedLoadStates snapshot by updating a list
 * screen's empty state and progress bar. invoke builds a fresh instance through create and runs
 * invokeSuspend straight away, returning Unit, and invokeSuspend never suspends. When the list is
 * empty and loading is done it shows the empty state; when the adapter holds items it hides both
 * the empty view group and the progress bar.
 */
package com.rallevex.recgo;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.paging.CombinedLoadStates;
import androidx.paging.LoadState;
import androidx.recyclerview.widget.RecyclerView;

public final class LoadStateCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CombinedLoadStates loadStates;
    public final SelectionViewModel fragment;

    public LoadStateCollector(CombinedLoadStates loadStates, SelectionViewModel fragment, Continuation continuation) {
        super(2, continuation);
        this.loadStates = loadStates;
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new LoadStateCollector(loadStates, fragment, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        LoadStateCollector adapter = (LoadStateCollector) create((CoroutineScope) p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        adapter.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object it) {
        // Rethrows if the coroutine was resumed with a failure result.
        ResultKt.throwOnFailure(it);
        LoadState s = this.loadStates.getAppend();
        // Loading counts as finished only when append is NotLoading with end of pagination reached
        // and refresh is also NotLoading; an error or loading state in either falls through.
        if (s instanceof LoadState.NotLoading
                && ((LoadState.NotLoading)s).getEndOfPaginationReached() && this.loadStates.getRefresh() instanceof LoadState.NotLoading) {
            RecyclerView.Adapter adapter = this.fragment.getRecyclerView().getAdapter();
            Intrinsics.checkNotNull(adapter);
            if (adapter.getItemCount() == 0) {
                this.fragment.showEmptyState();
                this.fragment.requireView().findViewById(R.id.progress_bar).setVisibility(View.GONE);
                return Unit.INSTANCE;
            }
        }

        RecyclerView.Adapter adapter = this.fragment.getRecyclerView().getAdapter();
        Intrinsics.checkNotNull(adapter);
        // With zero items while loading is still in progress neither branch runs, so the views
        // keep their current visibility.
        if (adapter.getItemCount() > 0) {
            Flow emptyFlow = (Flow) this.fragment.requireView().findViewById(R.id.flow_empty);
            emptyFlow.setVisibility(View.GONE);
            this.fragment.requireView().findViewById(R.id.progress_bar).setVisibility(View.GONE);
        }

        return Unit.INSTANCE;
    }
}
