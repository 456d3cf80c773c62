/*
 * Callback contract with three lifecycle hooks: start, stop and destroy.
 */
package com.rallevex.recgo;

public interface ActivityLifecycleListener {

    void onStart();

    void onStop();

    void onDestroy();

}
