/*
 * Builds one transport task for a queued event and hands it to an executor. The receiver's fields
 * are cast to their roles and the event gets a priority. Its payload is then transformed and
 * wrapped with the encoding, and the built task runs with onCompletion.
 */
package com.rallevex.recgo

import java.util.HashMap

/**
 * Uncalled library-internal kinds moved out of ComponentContainer: the datatransport schedule of
 * TransportImpl (the 5-argument setup that only EncoderFactory2 builds, and nothing builds that).
 * Left out of the build (P11-platform-library-copies).
 */
fun ComponentContainer.enqueueTransform(event: QueuedEvent, onCompletion: CompletionCallback) {
    // A null transformer throws before anything is built or queued.
    val gotten = delegate as TransformerHost
    val gotten2 = declaredDeps as CacheKeyBase
    val gotten3 = setDeps as String
    val gotten4 = holder as Transformer?
    if (gotten4 == null) {
        throw NullPointerException("Null transformer")
    }
    val gotten5 = providerDeps as Encoding
    val cas = gotten.executor
    val prioritized = gotten2.withPriority(event.priority)
    val payload = CallbackHolder()
    payload.headers = HashMap()
    payload.cacheA = gotten.primary.get()
    payload.cacheB = gotten.secondary.get()
    payload.key = gotten3
    // transform runs on the calling thread before anything is queued, so if it throws onCompletion
    // is never reached.
    payload.body = Payload(gotten5, gotten4.transform(event.payload))
    payload.error = null
    val task = payload.build()
    val executorHolder = cas as ExecutorHolder
    executorHolder.executor.execute(TaskRunnable(executorHolder, prioritized, onCompletion, task, 2))
}

