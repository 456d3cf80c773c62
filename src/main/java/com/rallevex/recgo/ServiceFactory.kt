/*
 * Builds a new object chosen by an integer code each time it is called. The objects include
 * recorders, a media player, overlay window parameters, a white text paint, direct native-order
 * buffers of quad vertices, texture coordinates and indices, a flip matrix, main-thread handlers
 * and started background threads. Only codes 10 and 11 read target. Code 10 needs a Context and
 * inflates the floating toast view. Code 11 needs that view and returns its text view. Passing the
 * wrong kind of target makes the cast throw.
 */
package com.rallevex.recgo

import kotlin.Unit
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.GradientDrawable
import android.media.MediaPlayer
import android.opengl.Matrix
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.text.TextPaint
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import android.content.res.ColorStateList
import java.nio.ByteBuffer
import java.nio.ByteOrder

// Builds the value selected by `type`.
class ServiceFactory @JvmOverloads constructor(val type: Int, val target: Any? = null) : Provider3 {
    /**
     * Each call builds a new instance for the given type; any type not listed falls through to
     * MediaEncoder.
     */
    override fun invoke(): Any {
        return when (type) {
            0 -> VideoRecorder()
            1 -> MediaPlayer()
            2 -> Unit
            3 -> ColorStateList.valueOf(Color.parseColor("#D8D8D8"))
            4 -> wrapContext(kotlin.coroutines.EmptyCoroutineContext)
            5 -> com.squareup.moshi.Moshi.Builder().build()
            6 -> WindowManager.LayoutParams().apply {
                // Inside apply, type is the window type of the LayoutParams and not this factory's
                // type: an application overlay on Android O and later, a system alert before that.
                type =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY else WindowManager.LayoutParams.TYPE_SYSTEM_ALERT
                format = PixelFormat.RGBA_8888
                gravity = Gravity.CENTER
                // The overlay never takes key focus and, being non-modal, lets touches outside it
                // reach the windows behind.
                flags =
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.MATCH_PARENT
            }

            7 -> TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
                isDither = true
                isAntiAlias = true
                isFilterBitmap = true
                color = Color.WHITE
            }

            // The 32 bytes hold 8 floats, enough for four 2D points; the buffer comes back empty,
            // at position 0.
            8 -> ByteBuffer.allocateDirect(32)
                .order(ByteOrder.nativeOrder()).asFloatBuffer()

            9 -> FloatArray(16)
            // target is the context the toast view is built in.
            10 -> with(LayoutInflater.from(ContextThemeWrapper((target as android.content.Context).applicationContext, R.style.Theme_Recgo))) {
                inflate(R.layout.toast_float_service, null).apply {
                    background = GradientDrawable().apply {
                        // Converts 10 dp to pixels and adds 0.5; at density 3 the radius is 30.5.
                        cornerRadius = context.resources.displayMetrics.density * 10 + 0.5f
                        color = ColorStateList.valueOf(Color.parseColor("#b3000000"))
                    }
                }
            }

            // target is the view built for type 10; it is cast to ViewGroup to look up the toast
            // text.
            11 -> (target as ViewGroup).findViewById<TextView>(R.id.tv_toast)

            // Fills all 8 floats with the quad's corners in clip space, in the order top-left,
            // top-right, bottom-right, bottom-left; put leaves the position at 8, so readers must
            // rewind before reading.
            12 -> ByteBuffer.allocateDirect(32).order(ByteOrder.nativeOrder())
                .asFloatBuffer().put(
                    floatArrayOf(
                        // 顶点坐标
                        -1.0f, 1.0f, // 左上角
                        1.0f, 1.0f, // 右上角
                        1.0f, -1.0f, // 右下角
                        -1.0f, -1.0f // 左下角
                    )
                )

            // Uses the same corner order as code 12, with v running the opposite way to y, so the
            // top-left vertex maps to texture point (0, 1).
            13 -> ByteBuffer.allocateDirect(32).order(ByteOrder.nativeOrder())
                .asFloatBuffer().put(
                    floatArrayOf(
                        // 纹理坐标
                        0.0f, 1.0f, // 左上角
                        1.0f, 1.0f, // 右上角
                        1.0f, 0.0f, // 右下角
                        0.0f, 0.0f // 左下角
                    )
                )

            // Six shorts in 12 bytes index into the corners of code 12 and form two triangles that
            // cover the quad.
            14 -> ByteBuffer.allocateDirect(12)
                .order(ByteOrder.nativeOrder())
                .asShortBuffer().put(
                    shortArrayOf(
                        1, 2, 3, // 右上角，右下角，左下角，顺时针方向，组成第一个三角形
                        1, 3, 0 // 右上角，左下角，左上角，顺时针方向，组成第二个三角形
                    )
                )

            // The identity matrix with y scaled by -1 turns content upside down.
            15 -> MatrixDrawable(FloatArray(16).apply {
                Matrix.setIdentityM(this, 0)
                Matrix.scaleM(this, 0, 1f, -1f, 1f)
            })

            16 -> Handler(Looper.getMainLooper())
            17 -> Handler(Looper.getMainLooper())
            // Each thread is started before it is returned, so a caller can take its looper at
            // once.
            18 -> HandlerThread("MyVideoRecord").apply { start() }
            20 -> HandlerThread("MyAudioRecord").apply { start() }
            else -> MediaEncoder()
        }
    }
}
