package com.rallevex.recgo;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import androidx.paging.PagingSource;

@SuppressWarnings("ClassEscapesDefinedScope")
public final class PagingLoadContinuation2 extends ContinuationImpl {
    public final ImagePagingSource pagingSource;
    public PagingSource.LoadParams params;
    public Object result;
    public int label;

    public PagingLoadContinuation2(ImagePagingSource cancellableContinuationImpl, ContinuationImpl continuation) {
        super(continuation);
        this.pagingSource = cancellableContinuationImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label so load treats this as a resumed continuation rather than
        // a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.pagingSource.load(null, this);
    }
}
