/*
 * Injects the record controller and database into ScreenRecordService from the service component
 * when the service is created, before the FloatMenuService onCreate runs.
 */
package com.rallevex.recgo.record.service;

import com.rallevex.recgo.ComponentImpl;
import com.rallevex.recgo.RecordController;
import com.rallevex.recgo.MultiInterfaceHolder;
import com.rallevex.recgo.ScreenRecordServiceEntryPoint;
import com.rallevex.recgo.data.AppDatabase;

public abstract class Hilt_ScreenRecordService extends FloatMenuService {
    public boolean injected = false;

    @Override
    public void onCreate() {
        injectDependencies();
        super.onCreate();
    }

    @Override
    public final void injectDependencies() {
        // Returning on the set flag keeps a repeated call from fetching new instances from the
        // providers and replacing the ones already stored.
        if (this.injected) {
            return;
        }
        this.injected = true;
        ScreenRecordServiceEntryPoint screenRecordServiceEntryPoint = (ScreenRecordServiceEntryPoint) generatedComponent();
        ScreenRecordService screenRecordService = (ScreenRecordService) this;
        // Both values come from the same provider holder, so the component must be a ComponentImpl
        // or the cast throws ClassCastException.
        ComponentImpl componentImpl = (ComponentImpl) screenRecordServiceEntryPoint;
        MultiInterfaceHolder providerHolder = componentImpl.providers;
        screenRecordService.recordContext = (RecordController) providerHolder.recordContextProvider.get();
        screenRecordService.database = (AppDatabase) providerHolder.databaseProvider.get();
    }
}
