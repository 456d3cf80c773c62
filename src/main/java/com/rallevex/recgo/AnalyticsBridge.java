/*
 * Declares the operations an analytics back end must offer: logging events with an origin and a
 * parameter Bundle, reading the app and instance ids and the current screen, reading user
 * properties, and setting, clearing or listing conditional user properties.
 */
package com.rallevex.recgo;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public interface AnalyticsBridge {

    int getMaxUserProperties(String packageName);

    long getCurrentTimeMillis();

    void logEventInternal(String appOrigin, String name, Bundle origin);

    String getGmpAppId();

    String getAppInstanceId();

    void startTracking(String name);

    void setConditionalUserProperty(Bundle conditionalUserProperty);

    String getCurrentScreenName();

    void logEvent(String appOrigin, String name, Bundle template);

    String getCurrentScreenClass();

    void clearConditionalUserProperty(String name);

    Map getUserProperties(String appOrigin, String name, boolean getEngineProperties);

    List getConditionalUserProperties(String originPackage, String name);
}
