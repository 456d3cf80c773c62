/*
 * Turns one ImageReader frame into a saved JPEG. It reads the single pixel plane into a bitmap,
 * releases the virtual display and closes the reader, then saves on the worker thread held by the
 * capture's lazy owner. The state flag lets only the first frame through, and later frames are
 * closed unseen. save writes through a CountingOutputStream, so the byte count comes back in the
 * CounterRef and is passed to the callback.
 */
package com.rallevex.recgo;

import android.graphics.Bitmap;
import android.media.Image;
import android.media.ImageReader;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;

/**
 * Takes the first image of a screenshot: stops the mirroring, saves the image as a JPEG in the
 * album (Pictures/Recgo, through the media store as the image editor saves) on the capture's
 * worker thread, then hands its uri, width, height and length in bytes to the capture's callback
 * there (ErrorCallback kind 1). A screenshot that cannot be saved hands on nothing.
 */
public final class ImageAvailableListener implements ImageReader.OnImageAvailableListener {
    /**
     * Supplies the virtual display, worker thread, storage and callback through its fields.
     */
    public final RecordingSession capture;
    /**
     * Per-listener flag that records whether a frame has already been taken.
     */
    public final CaptureState state = new CaptureState();

    public ImageAvailableListener(RecordingSession capture) {
        this.capture = capture;
    }

    @Override
    public final void onImageAvailable(ImageReader reader) {
        Image image;
        try {
            // acquireLatestImage drops older queued frames. A RuntimeException, such as a closed
            // reader or too many images held, is treated as having no frame.
            image = reader.acquireLatestImage();
        } catch (RuntimeException e) {
            return;
        }
        if (image == null) {
            return;
        }
        if (state != null && state.captured) {
            image.close();
            return;
        }
        if (state != null) {
            // Set before decoding, so a frame that fails to convert still blocks later ones.
            state.captured = true;
        }
        Bitmap bitmap;
        try {
            Image.Plane plane = image.getPlanes()[0];
            int width = image.getWidth();
            int height = image.getHeight();
            // Rows may be padded: the bitmap is as wide as a padded row, then cut to the image.
            int rowPixels = plane.getRowStride() / plane.getPixelStride();
            ByteBuffer buffer = plane.getBuffer();
            Bitmap padded = Bitmap.createBitmap(rowPixels, height, Bitmap.Config.ARGB_8888);
            // The buffer is copied byte for byte, which relies on the reader delivering 4-byte
            // pixels in ARGB_8888's memory order.
            padded.copyPixelsFromBuffer(buffer);
            bitmap = rowPixels == width ? padded : Bitmap.createBitmap(padded, 0, 0, width, height);
        } finally {
            // Closing in finally returns the image to the reader even if bitmap creation throws.
            image.close();
        }
        // Releasing the virtual display stops mirroring after this one frame. Clearing the field
        // means it is released only once.
        if (capture.listenerHolder != null) {
            ((android.hardware.display.VirtualDisplay) capture.listenerHolder).release();
            capture.listenerHolder = null;
        }
        // Once the reader is closed, no further frames arrive at this listener.
        reader.close();
        // The worker HandlerThread comes from the capture's lazy owner and is quit after the save.
        HandlerThread worker = (HandlerThread) ((LazyValue) capture.owner).getValue();
        RecordStorage storage = ((RecordController) capture.target).storage;
        ClipDropListener callback = (ClipDropListener) capture.handler;
        // Both the save and the callback run on the worker thread, not the main thread.
        new Handler(worker.getLooper()).post(() -> {
            CounterRef size = new CounterRef();
            String uri = save(storage, bitmap, size);
            // quitSafely lets messages already queued on the worker finish before its looper
            // stops.
            worker.quitSafely();
            // A failed save or a missing callback ends quietly, with nothing handed on.
            if (uri != null && callback != null) {
                callback.invoke(uri, bitmap.getWidth(), bitmap.getHeight(), (long) size.value);
            }
        });
    }

    /** The saved image's content uri, or null when the media store refuses it; {@code size} counts the bytes written. */
    public static String save(RecordStorage storage, Bitmap bitmap, CounterRef size) {
        // createOutput returns the content uri together with an open stream. A null stream means
        // the media store refused the insert.
        kotlin.Pair<Uri, OutputStream> output = storage.createOutput("Screenshot");
        if (output.getSecond() == null) {
            return null;
        }
        // Try-with-resources closes the counting stream whether compress succeeds or throws.
        try (OutputStream out = new CountingOutputStream(output.getSecond(), size, 0)) {
            // Quality 100 is JPEG's highest. The uri is returned whenever no IOException is
            // thrown, whatever compress reports.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            return output.getFirst().toString();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
