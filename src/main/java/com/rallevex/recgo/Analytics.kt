/*
 * Gathers app-wide reporting and small helpers: Firebase event logging that does nothing when
 * Firebase is not set up, the device's region code, a clock-based file name and a video's stored
 * size. It also holds two static slots that other code sets and reads.
 */
package com.rallevex.recgo

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.os.Bundle
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * The app's event reporting: page events go to [Analytics2] (Umeng, by locale), bundle and map
 * events go to Firebase Analytics, which logs nothing while no Firebase app is set up.
 */
object Analytics {

    /** Takes the event lines [Analytics2] writes to the crash log; none while unset. */
    @JvmField
    var crashReporter: CrashReporter? = null

    /** The paintbrush canvas's paths, kept across its saved instance state. */
    @JvmField
    var savedPaths: java.util.LinkedHashMap<RecordingPath, PaintOptions>? = null

    interface CrashReporter {
        fun log(message: String)
    }

    /**
     * FirebaseApp.getInstance throws IllegalStateException when no default Firebase app exists;
     * that case becomes null, so both loggers skip the event.
     */
    private fun firebase(): FirebaseAnalytics? = try {
        FirebaseAnalytics.getInstance(FirebaseApp.getInstance().applicationContext)
    } catch (e: IllegalStateException) {
        null
    }

    /** The name an audio saved from a recording gets: the time now, as the audio export names its files. */
    @JvmStatic
    fun generateFileName(): String = System.currentTimeMillis().toString() + ".m4a"

    @JvmStatic
    fun logEvent(params: Bundle, name: String) {
        firebase()?.logEvent(name, params)
    }

    /** Sends the ad statistics that [Analytics2] gives to Umeng under the same event name. */
    @JvmStatic
    fun logEvent(params: Map<String, Any?>) {
        val bundle = Bundle()
        for ((key, value) in params) {
            // Each value is stored as its toString; a null value is stored as a null string.
            bundle.putString(key, value?.toString())
        }
        firebase()?.logEvent("AdStatistics", bundle)
    }

    /** The region of the first locale, upper case, e.g. "KR". */
    @JvmStatic
    fun country(context: Context): String {
        val configuration = context.resources.configuration
        // From Android N on, the first locale of the list is used; before N, the single older
        // locale field is used.
        val locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) configuration.locales.get(0) else configuration.locale
        return locale.country.uppercase()
    }

    /** Width and height of a video, as stored in its metadata. */
    @JvmStatic
    fun getVideoSize(context: Context, uri: Uri): Pair2<Int, Int> {
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(context, uri)
            // Missing or non-numeric metadata gives 0 for that side, so a video without size tags
            // comes back as 0 by 0; a setDataSource failure is not caught, but the retriever is
            // still released.
            val width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toIntOrNull() ?: 0
            val height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toIntOrNull() ?: 0
            return Pair2(width, height)
        } finally {
            retriever.release()
        }
    }
}
