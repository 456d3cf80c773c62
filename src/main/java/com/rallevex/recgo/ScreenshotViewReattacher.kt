/*
 * Moves the activity's rootLayout out of its current parent and adds it straight to the window
 * through WindowManager. It uses the LayoutParams held in actionButtonFour.value. It does nothing
 * if the layout has no ViewGroup parent.
 */
package com.rallevex.recgo

import android.content.Context
import android.view.ViewGroup
import android.view.WindowManager
import com.rallevex.recgo.ui.activity.ScreenshotShareActivity

class ScreenshotViewReattacher(
    val activity: ScreenshotShareActivity
) {
    fun reattach() {
        val windowManager = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // 检查 rootLayout 是否仍在父容器中
        if (activity.rootLayout.parent != null && activity.rootLayout.parent is ViewGroup) {
            val parent = activity.rootLayout.parent as ViewGroup
            // Removal must come first, because adding a view that still has a parent throws
            // IllegalStateException.
            parent.removeView(activity.rootLayout) // 从旧父容器中移除
            windowManager.addView(
                activity.rootLayout,
                activity.actionButtonFour.value as ViewGroup.LayoutParams
            ) // 添加到新的窗口
        }
    }
}
