/*
 * Callback receiving a tab and an int event code.
 */
package com.rallevex.recgo;

public interface EventListener {
    void onEvent(com.google.android.material.tabs.TabLayout.Tab source, int event);
}
