/*
 * Runs one startup step picked by caseIndex against the App in app; invoke reads both fields once
 * at its start, so callers set them first. Step 1 sets the app's load status to 1, posts it to
 * loadState and registers billing observers, returning Unit. The other steps read one interval
 * from app.adConfig and return it boxed.
 */
package com.rallevex.recgo;

import androidx.lifecycle.LiveData;

// Left out of the build (build-excludes/P1-app-shell-start.txt): the kinds of AppInitAction that no file of the tree
// constructs (1 passes billing observers, 2 and up return an ad interval) and that need classes written nowhere
// (BillingObserverAction, ActionObserver, AppBillingAction, App.loadStatus/loadState/adConfig, BillingHelper.isConnected/
// purchaseUpdates/skuUpdates). Moved here verbatim from AppInitAction.java (lines 30, 62-91, 93-94 of that file before the move).
final class AppInitActionLibraryKinds {
    public int caseIndex;
    public App app;

    public final Object invoke() {
        // The locals take the fields' values at call time, so later changes to caseIndex or app do
        // not affect this run.
        int index = this.caseIndex;
        Unit unit = Unit.INSTANCE;
        App app = this.app;
        int interval;
        switch (index) {
            case 1: {
                // The field and loadState both get 1, so code reading either one sees the same
                // status.
                app.loadStatus = 1;
                app.loadState.post(1);
                BillingHelper billingHelper = BillingHelper.INSTANCE;
                // An observer for billingState is passed only while billing is not connected. The
                // purchase and sku observers are passed on every run of this case.
                if (!BillingHelper.isConnected()) {
                    LiveData data = BillingHelper.billingState;
                    BillingObserverAction action = new BillingObserverAction(3);
                    data.Å(new ActionObserver(action, 1));
                }
                LiveData data = BillingHelper.purchaseUpdates;
                AppBillingAction appAction = new AppBillingAction(app, 1);
                data.Å(new ActionObserver(appAction, 1));
                LiveData data1 = BillingHelper.skuUpdates;
                BillingObserverAction action = new BillingObserverAction(4);
                data1.Å(new ActionObserver(action, 1));
                return unit;
            }
            // Cases 2, 3 and the default only choose which adConfig getter to call, each passing
            // the app, and they share the boxed return below.
            case 2:
                interval = app.adConfig.getSplashAdAndInterstitialAdTimeInterval(app);
                break;
            case 3:
                interval = app.adConfig.getSplashAdTimeInterval(app);
                break;
            // Any caseIndex other than 0 to 3, including a negative one, returns the interstitial
            // interval.
            default:
                interval = app.adConfig.getInterstitialAdTimeInterval(app);
                break;
        }
        // The int is boxed as the Object result; cases 0 and 1 return Unit instead.
        return interval;
    }
}
