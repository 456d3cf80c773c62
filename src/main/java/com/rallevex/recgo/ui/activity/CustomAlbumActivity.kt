/*
 * Adapts AlbumActivity to the app: it supplies the language stored in App's appContext and
 * forwards each touch event to DetectTouchUtils before normal dispatch.
 */
package com.rallevex.recgo.ui.activity

import android.content.Context
import android.view.MotionEvent
import com.safedk.android.analytics.brandsafety.DetectTouchUtils
import com.rallevex.recgo.App
import com.rallevex.media.AlbumActivity

class CustomAlbumActivity : AlbumActivity() {
    override fun getLanguage(context: Context): String =
        (context.applicationContext as App).appContext.language

    override fun dispatchTouchEvent(me: MotionEvent?): Boolean {
        DetectTouchUtils.activityOnTouch("com.airbnb.lottie", me)
        return super.dispatchTouchEvent(me)
    }
}
