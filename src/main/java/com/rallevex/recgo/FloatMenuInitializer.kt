/*
 * Works as a zero-argument factory selected by kind. Each call reads the owner's menuView,
 * menuService or collapsedHeight and returns one of three things: a menu button, a 40dp size in
 * pixels, or overlay window parameters. The return type is Any, so each caller must cast the
 * result according to the kind it passed.
 */
package com.rallevex.recgo

import android.graphics.PixelFormat
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import com.google.android.material.button.MaterialButton

/**
 * 按 kind 提供悬浮菜单的按钮视图和窗口参数
 */
class FloatMenuInitializer(@JvmField val owner: FloatMenuController, @JvmField val kind: Int) : Provider3 {
    /**
     * Nothing is cached, so every call runs findViewById again or builds fresh window parameters.
     */
    override operator fun invoke(): Any {
        val j = owner
        return when (kind) {
            0 -> j.menuView.findViewById<View>(R.id.btn_stop_record) as MaterialButton
            1 -> j.menuView.findViewById<View>(R.id.btn_pause_record) as MaterialButton
            2 -> j.menuView.findViewById<View>(R.id.btn_resume_record) as MaterialButton
            3 -> j.menuView.findViewById<View>(R.id.btn_screenshot) as MaterialButton
            4 -> j.menuView.findViewById<View>(R.id.btn_home) as MaterialButton
            5 -> j.menuView.findViewById<View>(R.id.btn_close) as MaterialButton
            // The value is returned as a Float and is not rounded: with density 2.75 this gives
            // 40*2.75+0.5 = 110.5f.
            6 -> 40 * j.menuService.resources.displayMetrics.density + 0.5f
            7 -> {
                val lp = WindowManager.LayoutParams()
                // API 26 and later require TYPE_APPLICATION_OVERLAY for overlay windows, so older
                // releases fall back to TYPE_PHONE.
                lp.type =
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                } else {
                    @Suppress("DEPRECATION")
                    WindowManager.LayoutParams.TYPE_PHONE
                }
                lp.format = PixelFormat.RGBA_8888
                lp.gravity = Gravity.CENTER
                // Touches outside the window pass through to windows behind it, and the window
                // never takes key focus.
                lp.flags =
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or
                            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                // This is the same 40dp value as kind 6 but truncated to Int, so density 2.75
                // gives 110 px.
                lp.width = (40 * j.menuService.resources.displayMetrics.density + 0.5f).toInt()
                lp.height = j.collapsedHeight
                lp
            }
            else -> j.menuView.findViewById<View>(R.id.btn_start_record) as MaterialButton
        }
    }
}
