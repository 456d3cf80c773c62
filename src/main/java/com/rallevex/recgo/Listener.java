/*
 * Declares a single callback that receives a TabLayout tab.
 */
package com.rallevex.recgo;

public interface Listener {
    void onResult(com.google.android.material.tabs.TabLayout.Tab eventSource);
}
