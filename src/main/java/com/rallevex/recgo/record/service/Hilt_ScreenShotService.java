/*
 * Injects the record controller and database into ScreenShotService from the service component on
 * creation, ahead of the FloatMenuService onCreate.
 */
package com.rallevex.recgo.record.service;

import com.rallevex.recgo.ComponentImpl;
import com.rallevex.recgo.RecordController;
import com.rallevex.recgo.MultiInterfaceHolder;
import com.rallevex.recgo.ScreenShotServiceEntryPoint;
import com.rallevex.recgo.data.AppDatabase;

public abstract class Hilt_ScreenShotService extends FloatMenuService {
    public boolean injected = false;

    @Override
    public void onCreate() {
        injectDependencies();
        super.onCreate();
    }

    @Override
    public final void injectDependencies() {
        // Once the flag is set, later calls leave the stored controller and database untouched
        // instead of asking the providers again.
        if (this.injected) {
            return;
        }
        this.injected = true;
        ScreenShotServiceEntryPoint screenShotServiceEntryPoint = (ScreenShotServiceEntryPoint) generatedComponent();
        ScreenShotService screenShotService = (ScreenShotService) this;
        // The component is used through its ComponentImpl type to reach the shared provider
        // holder; any other component type fails the cast.
        ComponentImpl componentImpl = (ComponentImpl) screenShotServiceEntryPoint;
        MultiInterfaceHolder providerHolder = componentImpl.providers;
        screenShotService.recordContext = (RecordController) providerHolder.recordContextProvider.get();
        screenShotService.database = (AppDatabase) providerHolder.databaseProvider.get();
    }
}
