/*
 * Service base that owns a FloatMenuServiceComponentHolder and fills in the record context once.
 * onCreate injects before LifecycleService's own creation, and subclasses override
 * injectDependencies to add their own fields.
 */
package com.rallevex.recgo.record.service

import androidx.lifecycle.LifecycleService
import com.rallevex.recgo.ComponentHolder
import com.rallevex.recgo.ComponentImpl
import com.rallevex.recgo.FloatMenuServiceComponentHolder
import com.rallevex.recgo.RecordController

/**
 * Injection layer of the float-menu service: before the service is created it sets the shared
 * record context from the service component.
 */
abstract class Hilt_BaseFloatMenuService : LifecycleService(), ComponentHolder {
    private val componentHolder = FloatMenuServiceComponentHolder(this)
    /**
     * Guards against a second injection.
     */
    private var injected = false

    override fun onCreate() {
        // Injection comes first, so BaseFloatMenuService.onCreate can read recordContext.
        injectDependencies()
        super.onCreate()
    }

    /**
     * Delegates to the holder, which is created with this service when the service is constructed.
     */
    override fun generatedComponent(): Any = componentHolder.generatedComponent()

    /**
     * In a FloatMenuService this call reaches the subclass override, which does not call super, so
     * this body does not run there. The cast requires the instance to be a BaseFloatMenuService.
     */
    open fun injectDependencies() {
        if (!injected) {
            injected = true
            (this as BaseFloatMenuService).recordContext =
                (generatedComponent() as ComponentImpl).providers.recordContextProvider.get() as RecordController
        }
    }
}
