package com.rallevex.recgo;

import kotlin.coroutines.Continuation;

import android.app.Application;

public final class ApplicationFlowCollector implements Cs {
    public final Cs flow;
    public final Application application;
    public final CompressViewModel settings;

    public ApplicationFlowCollector(Cs flow, Application application, CompressViewModel settings) {
        this.flow = flow;
        this.application = application;
        this.settings = settings;
    }

    /**
     * Wraps the downstream collector with the application and view model, then collects the
     * upstream flow. Any non-suspended result is mapped to Unit.
     */
    @Override
    public Object Á(FlowCollector2 collector, Continuation continuation) {
        ApplicationFlowCollector wrapper = this;
        FlowCollector2 targetCollector = collector;
        Application app = wrapper.application;
        CompressViewModel viewModel = wrapper.settings;
        
        ApplicationCollector multipleApplyOfCollector = new ApplicationCollector(targetCollector, app, viewModel);
        
        Object result = wrapper.flow.Á(multipleApplyOfCollector, continuation);
        
        ih suspended = ih.COROUTINE_SUSPENDED;
        return result != suspended ? T70.À : result;
    }
}
