/*
 * Static one-call wrappers over platform builders: HttpEngine UrlRequest setup (method, User-Agent
 * header, upload body with its executor), the AudioTrack context, read completion on an upload
 * sink, and construction of ad-services builders.
 */
package com.rallevex.recgo;

import android.adservices.adselection.AdSelectionConfig;
import android.adservices.customaudience.CustomAudience;
import android.adservices.customaudience.JoinCustomAudienceRequest;
import android.adservices.customaudience.LeaveCustomAudienceRequest;
import android.content.Context;
import android.media.AudioTrack;
import android.net.http.UploadDataProvider;
import android.net.http.UploadDataSink;
import android.net.http.UrlRequest;

import java.util.concurrent.Executor;

public abstract class ApiBuilders {
    public static void setHttpMethod(UrlRequest.Builder builder, String str) {
        builder.setHttpMethod(str);
    }

    public static void noop() {
    }

    public static void setContext(AudioTrack.Builder builder, Context context) {
        builder.setContext(context);
    }

    public static CustomAudience.Builder newCustomAudienceBuilder() {
        return new CustomAudience.Builder();
    }

    public static void addUserAgentHeader(UrlRequest.Builder builder, String str) {
        builder.addHeader("User-Agent", str);
    }

    public static void setUploadDataProvider(UrlRequest.Builder builder, UploadDataProvider uploadDataProvider, Executor executor) {
        // The provider's callbacks are delivered on the executor passed alongside it.
        builder.setUploadDataProvider(uploadDataProvider, executor);
    }

    public static void onReadSucceeded(UploadDataSink uploadDataSink) {
        // Passing false tells the sink that the chunk just read is not the final one of a chunked
        // upload.
        uploadDataSink.onReadSucceeded(false);
    }

    public static void newLeaveRequestBuilder() {
        new LeaveCustomAudienceRequest.Builder();
    }

    public static void newJoinRequestBuilder() {
        new JoinCustomAudienceRequest.Builder();
    }

    public static void newAdSelectionConfigBuilder() {
        new AdSelectionConfig.Builder();
    }
}
