/*
 * Callback receiving an event name, a string parameter and a Bundle of extras.
 */
package com.rallevex.recgo;

import android.os.Bundle;

public interface BundleEventCallback {

    void onBundleEvent(String eventName, String param, Bundle extras);
}
