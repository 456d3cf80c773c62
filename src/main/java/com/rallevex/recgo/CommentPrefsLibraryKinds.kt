/*
 * Reads a point from a JSON stream and scales both coordinates by scale. Structured tokens go to
 * PathParser2.parsePoint, while a bare pair is read directly and any values after the first two
 * are skipped.
 */
package com.rallevex.recgo

import android.graphics.PointF

/**
 * An uncalled library-internal member moved out of CommentPrefs (R8 merged it into it): Lottie's
 * point value parser (a JSON point, array or bare number pair, scaled); nothing calls it on a
 * CommentPrefs. Left out of the build (P11-platform-library-copies).
 */
internal class CommentPrefsLibraryKinds {

    fun parse(reader: JsonReaderBase, scale: Float): Any {
        // Token 1 and 3 hold a point as a nested structure, token 7 starts a bare number pair
        val token = reader.peek()
        if (token == 1) {
            return PathParser2.parsePoint(reader, scale)
        }
        if (token == 3) {
            return PathParser2.parsePoint(reader, scale)
        }
        // Any other token is rejected and reported by name.
        if (token != 7) {
            throw IllegalArgumentException("Cannot convert json to point. Next token is " + ConfigHelpers.tokenTypeName(token))
        }
        // Example: 10, 20 with scale 2 gives PointF(20, 40); a trailing 30 is skipped.
        val point = PointF(reader.nextDouble().toFloat() * scale, reader.nextDouble().toFloat() * scale)
        while (reader.hasNext()) {
            reader.skipValue()
        }
        return point
    }
}
