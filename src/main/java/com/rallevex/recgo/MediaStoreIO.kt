/*
 * Decodes a bitmap from any uri the content resolver can open, closing the stream afterwards. A
 * null stream, an exception while opening or reading, or data that BitmapFactory can't decode all
 * give null.
 */
package com.rallevex.recgo

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri

/**
 * Reading images handed to the image editor.
 */
object MediaStoreIO {

    /**
     * Decodes the image at uri (a content:// or file:// uri). Null when it can't be opened or
     * decoded, e.g. after the file was deleted.
     */
    @JvmStatic
    fun loadBitmapFromMediaStoreUri(context: Context, uri: Uri): Bitmap? = try {
        context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
    } catch (e: Exception) {
        null
    }
}
