package com.rallevex.recgo;

import android.app.Application;

import androidx.lifecycle.ViewModelKt;
import androidx.paging.CachedPagingDataKt;
import androidx.paging.Pager;
import androidx.paging.PagingConfig;

/**
 * Exposes paged media from the repository.
 */
public final class PagedMediaViewModel extends BaseViewModel {
    public final ClickContext repository;
    public final Fs pagingFlow;

    public PagedMediaViewModel(Application application, ClickContext repository) {
        super(application);
        this.repository = repository;
        // Pages of 20 with a prefetch distance of 20 and no placeholders, holding at most 60 items
        // in memory.
        Pager pager = new Pager(new PagingConfig(20, 20, 0, 60), new DispatchLambda2(26, this));
        // Caching in the view model scope lets the paged data survive configuration changes.
        this.pagingFlow = CachedPagingDataKt.cachedIn(Jf.Í(new MappedFlow(pager.À, 1)), ViewModelKt.getViewModelScope(this));
    }
}
