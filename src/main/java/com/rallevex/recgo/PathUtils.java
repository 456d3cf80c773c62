package com.rallevex.recgo;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PathMeasure;

import java.io.Closeable;

/**
 * Utility functions and caches useful for working with paths.
 */
public abstract class PathUtils {

    /**
     * Cached PathMeasure reused while trimming.
     */
    public static final cr measureCache = new cr(1);

    /**
     * Cached Path that collects the trimmed result.
     */
    public static final cr pathCache = new cr(2);

    /**
     * Cached Path for the wrapped-around segment.
     */
    public static final cr segmentCache = new cr(3);

    /**
     * Cached temporary object.
     */
    public static final cr tempCache = new cr(4);

    /**
     * Closed-form path trimming.
     *
     * @param dst A Path to output the result of trim to
     * @param start The fraction of the path length at which the trim region starts
     * @param end The fraction of the path length at which the trim region ends
     * @param offset The fraction of the path length to offset the trim region
     */
    public static void trimPath(Path dst, float start, float end, float offset) {

        // The cached objects are shared, so this method must not run on two threads at once or
        // re-enter itself.
        PathMeasure m = (PathMeasure) PathUtils.measureCache.get();
        Path p = (Path) PathUtils.pathCache.get();
        Path t = (Path) PathUtils.segmentCache.get();

        m.setPath(dst, false);
        float len = m.getLength();

        // A start of 1 with an end of 0, a path shorter than one pixel, or a span within 0.01 of
        // the whole path leaves dst as it is.
        if ((start == 1f && end == 0f) || len < 1f || Math.abs(end - start - 1f) < 0.01) {
            return;
        }

        start = start * len;
        end = end * len;

        float min = Math.min(start, end);
        float max = Math.max(start, end);

        // Applies trim path offsets to the trim end and start values
        offset = offset * len;
        min += offset;
        max += offset;

        // If the trim values are greater than the length of the path, cycles the values
        // so that they stay within 0-length.
        if (min >= len && max >= len) {
            // e.g. len 100 with min 120 and max 150 becomes 20 and 50.
            min = PathUtils2.floorMod(min, len);
            max = PathUtils2.floorMod(max, len);
        }

        // Negative trim values must be cycled back into the 0-length range
        if (min < 0) {
            min = PathUtils2.floorMod(min, len);
        }

        if (max < 0) {
            max = PathUtils2.floorMod(max, len);
        }

        // An empty range draws nothing
        if (min == max) {
            dst.reset();
            return;
        }

        // When the range wraps past the end, shift the start back by one length
        if (min >= max) {
            // e.g. min 80 and max 20 become -20 and 20, so the segment runs across the path's
            // start point.
            min -= len;
        }

        p.reset();
        // getSegment clamps to 0..len, so the wrapped part is added on its own below.
        m.getSegment(min, max, p, true);


        // Covers the part past the end, taken again from the start of the path.
        if (max > len) {
            t.reset();
            m.getSegment(0.0f, max % len, t, true);
            p.addPath(t);
        } else if (min < 0) {
            t.reset();
            m.getSegment(min + len, len, t, true);
            p.addPath(t);
        }

        // The result is copied into dst, so the shared scratch path can be reused on the next
        // call.
        dst.set(p);
    }

    /**
     * Shared identity matrix.
     */
    public static final Matrix IDENTITY_MATRIX = new Matrix();

    /**
     * Half of the square root of two.
     */
    public static final float SQRT2_HALF = (float) (Math.sqrt(2.0) / 2.0);

    /**
     * Quietly close resources. Runtime exceptions are still rethrown; any other exception
     * thrown by {@link java.io.Closeable#close()} is ignored.
     */
    public static void closeQuietly(Closeable closeable) {
        try {
            closeable.close();
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception ignored) {
        }
    }

    /**
     * Retrieves the system display density.
     *
     * @return Display density scale factor
     */
    public static float getDisplayDensity() {
        return Resources.getSystem().getDisplayMetrics().density;
    }

    /**
     * If the target {@link Bitmap} is not the dimensions provided, create a new {@link Bitmap}
     * and scale to the appropriate value. The input {@link Bitmap} is then recycled.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int newWidth, int newHeight) {
        if (bitmap.getWidth() != newWidth || bitmap.getHeight() != newHeight) {
            // Afterwards the caller must use only the returned bitmap, since the input is recycled
            // when a new one is made.
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
            bitmap.recycle();
            return scaledBitmap;
        }
        return bitmap;
    }
}
