/*
 * Holds the suspended state of PagingSourceImpl.load: the load params, a state label and the last
 * result. invokeSuspend re-enters load, passing this object.
 */
package com.rallevex.recgo;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import androidx.paging.PagingSource;

public final class PagingLoadContinuation extends ContinuationImpl {
    public PagingSource.LoadParams loadParams;
    public int continuationLabel;
    public final PagingSourceImpl pager;
    public Object result;

    public PagingLoadContinuation(PagingSourceImpl pagingSource, ContinuationImpl continuation) {
        super(continuation);
        this.pager = pagingSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit on the label marks this call as a resume, so load can tell it apart
        // from a fresh invocation.
        this.continuationLabel |= Integer.MIN_VALUE;
        return this.pager.load(null, this);
    }
}
