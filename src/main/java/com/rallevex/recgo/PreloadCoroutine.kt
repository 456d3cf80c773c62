/*
 * Suspends for as long as settingsFlow keeps emitting, passing each value to SettingsCollector.
 */
package com.rallevex.recgo

// 持续收集设置流
suspend fun PreferenceKeysHolder.preloadSettings() {
    settingsFlow.collect(SettingsCollector(1, this))
}
