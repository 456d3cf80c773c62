/*
 * Declares a view model that keeps an app repository, a Moshi instance and a saved state handle,
 * and adds no members of its own.
 */
package com.rallevex.recgo.edit.ui

import android.app.Application
import com.rallevex.recgo.AppRepository
import com.rallevex.recgo.AppViewModel
import com.squareup.moshi.Moshi
import androidx.lifecycle.SavedStateHandle

class VideoEditViewModel(application: Application,
                         private val repository: AppRepository,
                         private val moshi: Moshi,
                         val savedStateHandle: SavedStateHandle) : AppViewModel(application)
