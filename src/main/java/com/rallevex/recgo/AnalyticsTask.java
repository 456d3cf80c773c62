/*
 * Queued analytics work whose action is chosen by kind. Kind 0 reads conditional user properties
 * into a result receiver, kind 1 clears a conditional user property using a Bundle, and any other
 * value sets the current screen for an Activity with the inherited timestamp. The payload's
 * runtime type must match the kind, because each branch casts it.
 */
package com.rallevex.recgo;

import android.app.Activity;
import android.os.Bundle;

public final class AnalyticsTask extends AbstractAnalyticsTask {
    public final String eventName;
    public final int kind;
    public final AnalyticsManager owner;
    public final Object payload;
    public final String origin;

    public AnalyticsTask(AnalyticsManager appMeasurement, String str, String str2, Object obj, int i) {
        super(appMeasurement, true);
        this.kind = i;
        this.owner = appMeasurement;
        this.eventName = str;
        this.origin = str2;
        this.payload = obj;
    }

    @Override // com.rallevex.recgo.AbstractAnalyticsTask
    public void dispatchEmpty() {
        switch (this.kind) {
            case 0:
                ((BundleResultReceiver) this.payload).setResult(null);
                return;
            default:
                return;
        }
    }

    @Override // com.rallevex.recgo.AbstractAnalyticsTask
    public final void execute() {
        switch (this.kind) {
            case 0:
                AnalyticsApi analyticsApi = this.owner.analytics;
                DensityUtils.checkNotNull(analyticsApi);
                analyticsApi.getConditionalUserProperties(this.eventName, this.origin, (BundleResultReceiver) this.payload);
                return;
            case 1:
                AnalyticsApi analyticsApi2 = this.owner.analytics;
                DensityUtils.checkNotNull(analyticsApi2);
                analyticsApi2.clearConditionalUserProperty(this.eventName, this.origin, (Bundle) this.payload);
                return;
            default:
                AnalyticsApi analyticsApi3 = this.owner.analytics;
                DensityUtils.checkNotNull(analyticsApi3);
                analyticsApi3.setCurrentScreen(new ActivityWrapper((Activity) this.payload), this.eventName, this.origin, this.timestamp);
                return;
        }
    }

    /**
     * Screen-change constructor. It fixes kind at 2, which execute handles in its default branch.
     */
    public AnalyticsTask(AnalyticsManager appMeasurement, Activity activity, String str, String str2) {
        super(appMeasurement, true);
        this.kind = 2;
        this.owner = appMeasurement;
        this.payload = activity;
        this.eventName = str;
        this.origin = str2;
    }
}
