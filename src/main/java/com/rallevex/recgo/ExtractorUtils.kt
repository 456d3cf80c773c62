/*
 * Points a new MediaExtractor at a clip's source, choosing the setDataSource overload by source
 * type. Asset and content sources need the context stored by init, so init has to run before such
 * a clip is opened.
 */
package com.rallevex.recgo

import android.annotation.SuppressLint
import android.content.Context
import android.media.MediaExtractor
import android.net.Uri
import com.rallevex.player.model.MediaSource
import com.rallevex.player.model.SourceType

/**
 * Opens a clip's media source for reading its tracks: a ComponentWrapper of kind 24, whose delegate
 * is the MediaExtractor. Assets and content uris are read through the application context that
 * [init] was given at start.
 */
object ExtractorUtils {
    /**
     * Holds the application context and never an activity, so the static field keeps no screen
     * alive. It is null until init, and an asset or content source then makes the !! throw
     * NullPointerException.
     */
    @SuppressLint("StaticFieldLeak")
    private var appContext: Context? = null

    @JvmStatic
    fun init(context: Context) {
        appContext = context.applicationContext
    }

    @JvmStatic
    fun createExtractor(source: MediaSource): ComponentWrapper {
        val wrapper = ComponentWrapper(24)
        // A kind-24 wrapper must carry a MediaExtractor as its delegate, or this cast throws.
        val extractor = wrapper.delegate as MediaExtractor
        when (source.type) {
            // File paths and plain uri strings both go to the String overload.
            SourceType.FILE, SourceType.URI -> extractor.setDataSource(source.uri)
            // openFd only works for assets stored uncompressed. use closes the descriptor once
            // setDataSource has returned.
            SourceType.ASSETS -> appContext!!.assets.openFd(source.uri).use {
                extractor.setDataSource(it.fileDescriptor, it.startOffset, it.length)
            }
            // Content uris are resolved through the context, with no extra request headers.
            SourceType.CONTENT_PROVIDER -> extractor.setDataSource(appContext!!, Uri.parse(source.uri), null)
            else -> throw IllegalArgumentException("no media in a ${source.type} source")
        }
        // The wrapper is returned with its extractor already set to the source.
        return wrapper
    }
}
