package com.rallevex.recgo

import kotlin.Unit

/**
 * Block that emits everything [flow] produces in the given scope into this collector.
 */
internal fun <T> FlowCollector2<T>.emitAllBlock(flow: ChannelFlow2<T>): suspend (CoroutineScope2) -> Unit = { scope ->
    emitAllFrom(flow.produceChannel(scope), true)
}
