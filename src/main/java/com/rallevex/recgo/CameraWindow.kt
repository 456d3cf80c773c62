package com.rallevex.recgo

import android.content.Context
import android.view.WindowManager
import androidx.lifecycle.LifecycleOwner

/**
 * The camera bubble of a service: the CameraX preview in a small window over other apps, built by
 * BaseCameraWindow. The owner's lifecycle holds the camera binding.
 */
class CameraWindow(
    service: Context,
    lifecycleOwner: LifecycleOwner,
    recordContext: RecordController,
    windowManager: WindowManager
) : BaseCameraWindow(service, lifecycleOwner, recordContext, windowManager)
