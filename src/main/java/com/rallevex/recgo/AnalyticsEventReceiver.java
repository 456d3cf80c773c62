/*
 * One method for an analytics event, with the bundle first and the event name second.
 */
package com.rallevex.recgo;

import android.os.Bundle;

/** Receives analytics events that ClickContext.onAnalyticsEvent routes by their origin. */
public interface AnalyticsEventReceiver {
    void onEvent(Bundle params, String name);
}
