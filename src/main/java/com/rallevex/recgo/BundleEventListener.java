/*
 * Callback that receives a long, a Bundle and two strings for each event.
 */
package com.rallevex.recgo;

import android.os.Bundle;

public interface BundleEventListener {
    void onEvent(long j, Bundle bundle, String str, String str2);
}
