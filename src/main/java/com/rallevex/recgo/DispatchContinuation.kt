/*
 * Suspends until the child flow has collected everything into the given collector.
 */
package com.rallevex.recgo

suspend fun AbstractChildFlow.dispatch(flow: FlowCollector2) {
    collectTo(flow)
}
