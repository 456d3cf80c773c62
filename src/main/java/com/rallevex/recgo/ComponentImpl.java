/*
 * One object acts as builder, injector and both entry points, all reading the same providers
 * passed in at construction.
 */
package com.rallevex.recgo;

/**
 * The generated component of a service, built on the application's component, whose providers
 * the service's injection reads.
 */
public final class ComponentImpl implements ServiceComponentBuilder, CameraServiceInjector,
        ScreenShotServiceEntryPoint, ScreenRecordServiceEntryPoint {
    public final MultiInterfaceHolder providers;

    public ComponentImpl(MultiInterfaceHolder providers) {
        this.providers = providers;
    }
}
