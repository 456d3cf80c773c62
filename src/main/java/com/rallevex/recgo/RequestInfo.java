/*
 * An immutable wrapper that gives each interceptor the same ResourceHolder reference.
 */
package com.rallevex.recgo;

/** The request handed to each interceptor in ClickContext.applyInterceptors. */
public final class RequestInfo {
    public final ResourceHolder holder;

    public RequestInfo(ResourceHolder holder) {
        this.holder = holder;
    }
}
