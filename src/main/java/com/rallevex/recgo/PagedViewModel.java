/*
 * Builds the view model's paged data stream from a Pager over the source made by IndexedLambda.
 * The flow is wrapped, then passed with the view model scope to a CachedPagingDataKt helper.
 */
package com.rallevex.recgo;

import android.app.Application;

import androidx.lifecycle.ViewModelKt;
import androidx.paging.CachedPagingDataKt;
import androidx.paging.Pager;
import androidx.paging.PagingConfig;

public final class PagedViewModel extends AndroidViewModel {

    public final ClipDao repository;

    public final MediaSource2 pagingData;

    public PagedViewModel(Application app, ClipDao repository) {
        super(app);
        this.repository = repository;
        // Page size 20, prefetch distance 20, no placeholders, and an initial load of 60 items,
        // three pages' worth.
        var clz = new Pager<>(
                new PagingConfig(20, 20, false, 60),
                new IndexedLambda(28, this)
        );
        this.pagingData = CachedPagingDataKt.À(FlowOperators.wrap(new IndexedFlow(clz.À, app, 1)), ViewModelKt.getViewModelScope(this));
    }

}
