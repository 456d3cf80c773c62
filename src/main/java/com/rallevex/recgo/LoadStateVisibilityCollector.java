/*
 * Reacts to each paging load state for ProjectListFragment by toggling its empty view, list and
 * progress bar. create stores the received CombinedLoadStates in L$0, and invoke runs the body
 * once without suspending.
 */
package com.rallevex.recgo;

import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import androidx.paging.CombinedLoadStates;
import androidx.paging.LoadState;
import androidx.recyclerview.widget.RecyclerView;

public final class LoadStateVisibilityCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final ProjectListFragment this$0;

    public LoadStateVisibilityCollector(ProjectListFragment editorHost, Continuation continuation) {
        super(2, continuation);
        this.this$0 = editorHost;
    }

    @Override
    public final Object invokeSuspend(Object arg0) {
        ResultKt.throwOnFailure(arg0);
        CombinedLoadStates state = (CombinedLoadStates) this.L$0;
        LoadState loadState = state.getAppend();
        // Loading counts as finished only when append is not loading and has reached the end of
        // pagination and refresh is not loading. With no items at that point, the empty view
        // replaces the list and the progress bar.
        if ((loadState instanceof LoadState.NotLoading) && loadState.getEndOfPaginationReached() && (state.getRefresh() instanceof LoadState.NotLoading)) {
            RecyclerView.Adapter adapter = this.this$0.getBinding().recyclerView.getAdapter();
            // checkNotNull throws if the list has no adapter attached.
            Intrinsics.checkNotNull(adapter);
            if (adapter.getItemCount() == 0) {
                this.this$0.getBinding().flowEmpty.setVisibility(View.VISIBLE);
                this.this$0.getBinding().recyclerView.setVisibility(View.GONE);
                this.this$0.getBinding().progressBar.setVisibility(View.GONE);
                return Unit.INSTANCE;
            }
        }
        // With items the list is shown. With none while loading is unfinished, visibility is left
        // as it was.
        RecyclerView.Adapter adapter = this.this$0.getBinding().recyclerView.getAdapter();
        Intrinsics.checkNotNull(adapter);
        if (adapter.getItemCount() > 0) {
            this.this$0.getBinding().flowEmpty.setVisibility(View.GONE);
            this.this$0.getBinding().recyclerView.setVisibility(View.VISIBLE);
            this.this$0.getBinding().progressBar.setVisibility(View.GONE);
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        LoadStateVisibilityCollector $completion = new LoadStateVisibilityCollector(this.this$0, continuation);
        $completion.L$0 = value;
        return $completion;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((LoadStateVisibilityCollector) create((CombinedLoadStates) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }
}
