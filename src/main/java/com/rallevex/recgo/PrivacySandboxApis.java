/*
 * Static helpers around the platform ad-services measurement and topics APIs. The builder helpers
 * return the builder they were given, so calls can be chained.
 */
package com.rallevex.recgo;

import android.adservices.measurement.DeletionRequest;
import android.adservices.measurement.MeasurementManager;
import android.adservices.topics.GetTopicsRequest;
import android.net.Uri;
import android.os.OutcomeReceiver;

import java.util.concurrent.Executor;

public abstract class PrivacySandboxApis {
    public static DeletionRequest.Builder clearOriginUris(DeletionRequest.Builder builder) {
        return builder.setOriginUris(null);
    }

    public static GetTopicsRequest.Builder newTopicsRequestBuilder() {
        return new GetTopicsRequest.Builder();
    }

    public static GetTopicsRequest.Builder clearAdsSdkName(GetTopicsRequest.Builder builder) {
        return builder.setAdsSdkName(null);
    }

    public static GetTopicsRequest.Builder disableObservationRecording(
            GetTopicsRequest.Builder builder) {
        // The built topics request will not record this call as an observation for future topic
        // results.
        return builder.setShouldRecordObservation(false);
    }

    public static void registerSource(
            MeasurementManager measurementManager,
            Uri uri,
            Executor executor,
            OutcomeReceiver outcomeReceiver) {
        // The source is registered as a URI only, with no input event attached.
        measurementManager.registerSource(uri, (android.view.InputEvent) null, executor, outcomeReceiver);
    }

    public static GetTopicsRequest.Builder setAppLovinSdkName(GetTopicsRequest.Builder builder) {
        // Sets a fixed SDK name string on the request.
        return builder.setAdsSdkName("AppLovin");
    }
}
