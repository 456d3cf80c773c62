/*
 * Hosts an image editor that binds FloatMenuService for its whole lifetime and exposes a lazily
 * built FontStore as its view model. onCreate starts the binding and onDestroy releases it, but
 * only when floatMenuService is non-null. saveBitmap takes an already connected service and
 * encodes a bitmap into the service's storage. It then registers the result with its size in
 * pixels, its byte count and a timestamp.
 */
package com.rallevex.recgo.edit.ui

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.MotionEvent
import com.safedk.android.analytics.brandsafety.DetectTouchUtils
import com.rallevex.recgo.Analytics2
import com.rallevex.recgo.App
import com.rallevex.recgo.CountingOutputStream
import com.rallevex.recgo.CounterRef
import com.rallevex.recgo.DispatchLambda2
import com.rallevex.recgo.FontStore
import com.rallevex.recgo.InjectingActivity
import com.rallevex.recgo.LazyValue
import com.rallevex.recgo.MediaStoreUtils
import com.rallevex.recgo.ObjectFactory2
import com.rallevex.recgo.R
import com.rallevex.recgo.ServiceConnectionDispatcher
import com.rallevex.recgo.ToastHelper
import com.rallevex.recgo.record.service.FloatMenuService
import java.io.IOException
import java.io.OutputStream

class ImageEditActivity : InjectingActivity() {
    val cacheLazy = LazyValue<Any>(ObjectFactory2(24))


    /**
     * This is built on first access, and getViewModel casts it to FontStore, so the factory must
     * produce one.
     */
    val viewModelLazy = LazyValue<Any>(DispatchLambda2(13, this))

    /**
     * onDestroy checks this to decide whether to unbind, then clears it.
     */
    var floatMenuService: FloatMenuService? = null

    /** Set by the injector (ActivityInjector 5); the font store reads and writes its lists with it. */
    lateinit var moshi: com.squareup.moshi.Moshi

    val serviceConnection = ServiceConnectionDispatcher(2, this)


    override fun getViewModel(): FontStore {
        return viewModelLazy.value as FontStore
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // BIND_AUTO_CREATE creates the service if it is not running, and the matching unbind is in
        // onDestroy.
        bindService(Intent(this, FloatMenuService::class.java), serviceConnection, BIND_AUTO_CREATE)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (floatMenuService != null) {
            unbindService(serviceConnection)
            floatMenuService = null
        }
    }

    override fun showNetworkError(code: Int) {
        ToastHelper.show(R.string.player_network_error)
    }

    override fun getLanguage(activity: Context): String {
        // This reads the language from the App object rather than from the given context, so
        // applicationContext must be an App or the cast throws.
        return (activity.applicationContext as App).appContext.language
    }

    override fun onFontPathChanged(param: String) {
        Analytics2.logEventWithLocale(this, "image_edit_page", param)
    }

    override fun dispatchTouchEvent(me: MotionEvent?): Boolean {
        // The fixed string and the event are reported first, and normal dispatch follows
        // unchanged.
        DetectTouchUtils.activityOnTouch("com.airbnb.lottie", me)
        return super.dispatchTouchEvent(me)
    }


    companion object {
        @JvmStatic
        @Throws(IOException::class)
        fun saveBitmap(
            activity: ImageEditActivity,
            floatMenuService: FloatMenuService,
            bitmap: Bitmap
        ) {
            val counterRef = CounterRef()
            // createOutput yields a pair of the new entry's Uri and an OutputStream, and a null
            // stream means nothing is written and the method just returns.
            val pair = floatMenuService.recordContext.storage.createOutput("ImageEdit")
            val uri = pair.first as Uri?
            val opt = pair.second as OutputStream?
            if (opt != null) {
                val output = opt
                try {
                    val countingOutputStream = CountingOutputStream(output, counterRef, 0)
                    // This writes JPEG at quality 100 through the counting stream, and
                    // counterRef.value is later passed on as the byte count.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, countingOutputStream)
                    countingOutputStream.close()
                    // uri must be non-null here, or the throw goes to the catch block.
                    val file = uri!!.toString()
                    // This registers the image by URI string, width, height, byte count as a Long
                    // and the current time in milliseconds.
                    val pair2 = floatMenuService.createOutputParams(
                        file,
                        bitmap.width,
                        bitmap.height,
                        counterRef.value.toLong(),
                        System.currentTimeMillis()
                    )
                    (pair2.first as Number).toInt()
                    (pair2.second as Number).toInt()
                } catch (e: Throwable) {
                    // Close the stream while keeping the original failure, then rethrow it
                    MediaStoreUtils.closeFinally(opt, e)
                    throw e
                }
                // On success the underlying stream is closed here.
                opt.close()
            }
        }
    }
}
