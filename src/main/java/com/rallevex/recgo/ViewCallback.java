/*
 * Callback base with an optional attach hook and required ready and change hooks.
 */
package com.rallevex.recgo;

import android.view.View;

public abstract class ViewCallback {

    public void onViewAttached(View view) {

    }

    public abstract void onViewReady(View view);

    public abstract void onViewChanged(int i, View view);
}
