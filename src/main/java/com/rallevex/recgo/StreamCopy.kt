/*
 * Copies one stream to another chunk by chunk, passing a running byte total to a callback that can
 * stop the copy; neither stream is closed here.
 */
@file:JvmName("StreamCopyKt")

package com.rallevex.recgo

import java.io.InputStream
import java.io.OutputStream

/**
 * Copies [input] to [output] in 8 KiB chunks and tells [onProgress] the number of bytes copied so
 * far after each one; an answer of true (the user cancelled) stops the copy. Returns the bytes
 * copied.
 */
fun copyWithProgress(input: InputStream, output: OutputStream, onProgress: ValueCallback3): Long {
    val buffer = ByteArray(8192)
    var copied = 0L
    while (true) {
        val read = input.read(buffer)
        if (read < 0) {
            break
        }
        output.write(buffer, 0, read)
        copied += read
        // The callback gets the total so far, not the chunk size: reads of 8192 and then 100 bytes
        // report 8192, then 8292.
        if (onProgress.invoke(copied) == true) {
            break
        }
    }
    return copied
}
