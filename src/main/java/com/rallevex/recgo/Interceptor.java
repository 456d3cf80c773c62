/*
 * Each step receives the shared context and the raw request list.
 */
package com.rallevex.recgo;

import java.util.List;

/** One step of ClickContext.applyInterceptors; its result says whether the changes stay. */
public interface Interceptor {
    CacheEntry intercept(MessengerHolder context, List requests);
}
