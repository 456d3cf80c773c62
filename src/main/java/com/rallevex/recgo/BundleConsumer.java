/*
 * A callback contract for code that receives a Bundle once one is ready.
 */
package com.rallevex.recgo;

import android.os.Bundle;

public interface BundleConsumer {
    void onBundleReady(Bundle bundle);
}
