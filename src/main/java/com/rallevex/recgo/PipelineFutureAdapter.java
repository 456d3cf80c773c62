/*
 * Wraps one future and uses kind to choose what each interface method does. As a completer
 * resolver, kind 0 registers a CompleterRunnable as a listener on the future with the CameraX
 * executor. Any other kind passes the future and the completer to Futures.É with false. As an
 * async function, kind 3 calls À on the CameraCapturePipeline held by the future, and other kinds
 * call Á.
 */
package com.rallevex.recgo;

import androidx.camera.core.imagecapture.CameraCapturePipeline;
import androidx.camera.core.impl.utils.executor.CameraXExecutors;
import androidx.camera.core.impl.utils.futures.AsyncFunction;
import androidx.camera.core.impl.utils.futures.Futures;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

public final class PipelineFutureAdapter implements CallbackToFutureAdapter.Resolver, MarkerInterface3, AsyncFunction {

    public final int kind;
    public final AnalyticsValue future;

    public PipelineFutureAdapter(AnalyticsValue analyticsValue, int i) {
        this.kind = i;
        this.future = analyticsValue;
    }

    @Override
    public final AnalyticsValue apply(Object obj) throws InterruptedException, ExecutionException {
        switch (this.kind) {
            case 3:
                // get may block until the future is done; its InterruptedException and
                // ExecutionException propagate out of apply.
                return ((CameraCapturePipeline) this.future.get()).À();
            default:
                return ((CameraCapturePipeline) this.future.get()).Á();
        }
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        switch (this.kind) {
            case 0: {
                CompleterRunnable runnable = new CompleterRunnable(completer, 1);
                Executor executor = CameraXExecutors.À();
                AnalyticsValue aVal = this.future;
                aVal.addListener(executor, runnable);
                // The returned string serves as a label for debugging.
                return "transformVoidFuture [" + aVal + "]";
            }
            default: {
                Executor executor = CameraXExecutors.À();
                AnalyticsValue aVal = this.future;
                Futures.É(false, aVal, completer, executor);
                return "nonCancellationPropagating[" + aVal + "]";
            }
        }
    }
}
