/*
 * Wraps another Flow so that collecting it sends every emitted value through an
 * ApplicationFlowCollector2. That wrapper is built from the downstream collector, the Application
 * and a mode. Mode 0 gives the wrapper 0, and any other constructor value gives it 1.
 */
package com.rallevex.recgo;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import android.app.Application;

public final class ApplicationFlowCollectorHolder implements kotlinx.coroutines.flow.Flow {
	public final kotlinx.coroutines.flow.Flow delegate;
	public final Application application;
	public final int temp;

	public ApplicationFlowCollectorHolder(kotlinx.coroutines.flow.Flow flowCollector, Application application, int i) {
		this.temp = i;
		this.delegate = flowCollector;
		this.application = application;
	}

	@Override
	public final Object collect(final kotlinx.coroutines.flow.FlowCollector flowCollector, final Continuation continuation) {
		// In each branch, a COROUTINE_SUSPENDED result from the delegate is handed straight back
		// so the caller's coroutine suspends. Any other result means collection finished, and Unit
		// is returned.
		switch(this.temp){
			case 0:
				final Object collect = this.delegate.collect(new ApplicationFlowCollector2(flowCollector, this.application, 0), (Continuation)continuation);
				if (collect == CoroutineSingletons.COROUTINE_SUSPENDED) {
					return collect;
				}

				return Unit.INSTANCE;
			default:
				final Object collect2 = this.delegate.collect(new ApplicationFlowCollector2(flowCollector, this.application, 1), (Continuation)continuation);
				if (collect2 == CoroutineSingletons.COROUTINE_SUSPENDED) {
					return collect2;
				}

				return Unit.INSTANCE;
		}
	}
}
