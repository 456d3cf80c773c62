/*
 * Exposes a paging flow of media items loaded through a source that DispatchLambda2 creates for
 * this view model. The flow is mapped by MappedFlow, moved to the IO dispatcher and cached in the
 * view model scope.
 */
package com.rallevex.recgo;

import android.app.Application;

import androidx.lifecycle.ViewModelKt;
import androidx.paging.CachedPagingDataKt;
import androidx.paging.Pager;
import androidx.paging.PagingConfig;

public final class PagedMediaViewModel extends BaseViewModel {
    public final ClickContext repository;
    public final kotlinx.coroutines.flow.Flow pagingFlow;

    public PagedMediaViewModel(Application application, ClickContext repository) {
        super(application);
        this.repository = repository;
        // Pages of 20 with a prefetch distance of 20 and no placeholders; the first load takes 60
        // items.
        Pager pager = new Pager(new PagingConfig(20, 20, false, 60), new DispatchLambda2(26, this));
        // cachedIn comes last, so the mapped pages loaded on IO are shared by all collectors until
        // the view model scope is cancelled, instead of being reloaded for each collector.
        this.pagingFlow = CachedPagingDataKt.cachedIn(kotlinx.coroutines.flow.FlowKt.flowOn(new MappedFlow(pager.getFlow(), 1), kotlinx.coroutines.Dispatchers.getIO()), ViewModelKt.getViewModelScope(this));
    }
}
