package com.rallevex.recgo

import android.app.Application
import androidx.lifecycle.AndroidViewModel

/** The base of the app's view models: they all hold the application. */
abstract class AppViewModel(application: Application) : AndroidViewModel(application)
