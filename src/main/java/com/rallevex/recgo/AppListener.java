package com.rallevex.recgo;

/**
 * Adds no members of its own to AppListenerBase.
 */
public interface AppListener extends AppListenerBase {
}
