/*
 * Collects each value by cancelling and joining the previous child job, then launching a
 * TransformBlock for the value and storing its job, so each transform starts after the previous
 * one ends.
 */
package com.rallevex.recgo

class ScopedChildFlow(val previousJob: ValueHolder, val scope: LaunchScope, val flow: LatestTransformFlow, val collector: FlowCollector2) : FlowCollector2 {
    override suspend fun collect(value: Any?) { val job = previousJob.value as ChildJob?
        if (job != null) {
            job.cancel(LightweightCancellationException("Child of the scoped flow was cancelled"))

            job.join()
        }

        previousJob.value = CoroutineLauncher.launch(scope, null, StartMode.UNDISPATCHED, TransformBlock(flow, collector, value, null), 1) }


}
