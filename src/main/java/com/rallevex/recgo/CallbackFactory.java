/*
 * Builds a SessionImpl from each request and callback and hands it this factory, whose delegate
 * field keeps the paged content state given at construction.
 */
package com.rallevex.recgo;

public final class CallbackFactory implements SessionFactory {
    public final PagedContentState delegate;

    public CallbackFactory(String str, PagedContentStateImpl pagedContentState) {
        this.delegate = pagedContentState;
    }

    @Override // com.rallevex.recgo.SessionFactory
    public final Session create(SessionRequest request, LogSink logSink, SessionCallback callback) {
        return new SessionImpl(request, callback, this);
    }
}
