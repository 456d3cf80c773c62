/*
 * Sets this class's class loader on a Bundle before it is read; a null bundle is ignored.
 */
package com.rallevex.recgo;

import android.os.Bundle;

public abstract class BundleUtils {
    public static void applyClassLoader(Bundle bundle) {
        if (bundle != null) {
            bundle.setClassLoader(BundleUtils.class.getClassLoader());
        }
    }
}
