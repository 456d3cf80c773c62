/*
 * Wraps an upstream Flow so that each collection routes its values through an
 * ApplicationCollector, which holds the downstream collector, the Application and the
 * CompressViewModel. Nothing runs until collect is called, and each call builds its own
 * ApplicationCollector.
 */
package com.rallevex.recgo;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import android.app.Application;

public final class ApplicationFlowCollector implements Flow {
    public final Flow flow;
    public final Application application;
    public final CompressViewModel settings;

    public ApplicationFlowCollector(Flow flow, Application application, CompressViewModel settings) {
        this.flow = flow;
        this.application = application;
        this.settings = settings;
    }

    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        ApplicationFlowCollector wrapper = this;
        FlowCollector targetCollector = collector;
        Application app = wrapper.application;
        CompressViewModel viewModel = wrapper.settings;
        
        // A new collector is made per collect call, so two concurrent collections share no
        // collector state, only the Application and view model held by this wrapper.
        ApplicationCollector multipleApplyOfCollector = new ApplicationCollector(targetCollector, app, viewModel);
        
        Object result = wrapper.flow.collect(multipleApplyOfCollector, continuation);
        
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // When upstream collect suspends, it returns the COROUTINE_SUSPENDED marker, which is
        // passed back so the caller suspends too. Any other return means collection finished, and
        // Unit is reported.
        return result != suspended ? Unit.INSTANCE : result;
    }
}
