package com.rallevex.recgo;

/** The receiver of analytics events of every origin but "clx" (ClickContext.onAnalyticsEvent). */
public interface EventSink extends AnalyticsEventReceiver {
}
