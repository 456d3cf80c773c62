/*
 * A single callback that receives the ad view, its media info, the AdStatus and the LoadAdErr
 * together.
 */
package com.rallevex.recgo;

import android.view.View;

import com.rallevex.ad.LoadAdErr;

/**
 * Hears how the load of a native ad ended: its view and media when it loaded, else the error.
 */
public interface ShowCallback {
    void onResult(View adView, Object mediaInfo, AdStatus status, LoadAdErr error);
}
