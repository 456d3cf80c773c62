/*
 * Fits a Flow catch block: whatever the throwable, collectors receive an empty Preferences instead
 * of the error.
 */
package com.rallevex.recgo

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences

import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Preferences>.emitEditedPreferences(cause: Throwable) {
    emit(emptyPreferences())
}
