/*
 * Replaces the base injection with one that sets both the record context and the database from the
 * service component, guarded by its own flag.
 */
package com.rallevex.recgo.record.service

import com.rallevex.recgo.ComponentImpl
import com.rallevex.recgo.RecordController
import com.rallevex.recgo.data.AppDatabase

/**
 * Injection layer of FloatMenuService: sets the record context and the database once, before the
 * service is created.
 */
abstract class Hilt_FloatMenuService : BaseFloatMenuService() {
    private var injected = false

    /**
     * The base onCreate calls injectDependencies again and reaches this override; the flag makes
     * that second call do nothing.
     */
    override fun onCreate() {
        injectDependencies()
        super.onCreate()
    }

    override fun injectDependencies() {
        if (!injected) {
            injected = true
            val component = generatedComponent() as ComponentImpl
            val service = this as FloatMenuService
            // Here the record context comes from lazySecond, while the base class reads
            // recordContextProvider; these are separate fields of the component.
            service.recordContext = component.providers.lazySecond.get() as RecordController
            service.database = component.providers.databaseProvider.get() as AppDatabase
        }
    }
}
