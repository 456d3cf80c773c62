/*
 * Returns the Bundle it is given, unchanged, null included.
 */
package com.rallevex.recgo;

import android.os.Bundle;

public abstract class BundleHelper {
    public static Bundle passThrough(Bundle bundle) {
        return bundle;
    }
}
