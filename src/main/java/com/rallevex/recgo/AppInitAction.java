package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.LiveData;

import com.rallevex.player.model.Timeline;
import com.rallevex.recgo.data.ProjectPreview;

import java.util.Stack;

/**
 * caseIndex picks the behaviour. 0 saves the draft, 1 passes billing observers, and 2 or higher
 * returns an ad interval.
 */
public final class AppInitAction implements Provider3 {
    public final int caseIndex;
    public final App app;

    public AppInitAction(App app, int i) {
        this.caseIndex = i;
        this.app = app;
    }

    @Override
    public final Object invoke() {
        int index = this.caseIndex;
        Unit unit = Unit.INSTANCE;
        App app = this.app;
        int interval;
        switch (index) {
            case 0: {
                int zero = App.ZERO;
                ProjectDraftStore store = ProjectSession.draftStore;
                // Throws if ProjectSession.draftStore is null.
                Intrinsics.checkNotNull(store);
                JsonConverter converter = (JsonConverter) store.jsonConverter;
                // Persist the current project so that it can be restored later
                if ((Timeline) store.timeline != null) {
                    String timelineJson = converter.adapter(Timeline.class).toJson((Timeline) store.timeline);
                    Intrinsics.checkNotNull(timelineJson);
                    ProjectDraftStore.putString(app, "timeline", timelineJson);
                    // The undo and redo stacks are written only together with a timeline, and a
                    // null stack is skipped.
                    Stack undo = (Stack) store.undoStack;
                    if (undo != null) {
                        ProjectDraftStore.putString(app, "undo", store.serializeStack(undo));
                    }
                    Stack redo = (Stack) store.redoStack;
                    if (redo != null) {
                        ProjectDraftStore.putString(app, "redo", store.serializeStack(redo));
                    }
                }
                // The preview is saved whether or not a timeline exists.
                if ((ProjectPreview) store.projectPreview != null) {
                    String previewJson = converter.adapter(ProjectPreview.class).toJson((ProjectPreview) store.projectPreview);
                    Intrinsics.checkNotNull(previewJson);
                    ProjectDraftStore.putString(app, "project", previewJson);
                }
                return unit;
            }
            case 1: {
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
