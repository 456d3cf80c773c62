package com.rallevex.recgo;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.Image;
import android.media.ImageReader;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Takes the first image of a screenshot: stops the mirroring, saves the image as a PNG in
 * Pictures/Recgo on the capture's worker thread, then hands the saved path to the capture's
 * callback there. A screenshot that cannot be saved hands on nothing.
 */
public final class ImageAvailableListener implements ImageReader.OnImageAvailableListener {
    public final RecordingSession capture;
    public final CaptureState state = new CaptureState();

    public ImageAvailableListener(RecordingSession capture) {
        this.capture = capture;
    }

    @Override
    public final void onImageAvailable(ImageReader reader) {
        Image image;
        try {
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
            padded.copyPixelsFromBuffer(buffer);
            bitmap = rowPixels == width ? padded : Bitmap.createBitmap(padded, 0, 0, width, height);
        } finally {
            image.close();
        }
        if (capture.listenerHolder != null) {
            ((android.hardware.display.VirtualDisplay) capture.listenerHolder).release();
            capture.listenerHolder = null;
        }
        reader.close();
        HandlerThread worker = (HandlerThread) ((LazyValue) capture.owner).getValue();
        Context context = ((RecordController) capture.target).context;
        ValueCallback3 callback = (ValueCallback3) capture.handler;
        new Handler(worker.getLooper()).post(() -> {
            String path = save(context, bitmap);
            worker.quitSafely();
            if (path != null && callback != null) {
                callback.invoke(path);
            }
        });
    }

    /** The saved file's path, or null when no folder could take it. */
    public static String save(Context context, Bitmap bitmap) {
        String name = "Screenshot_" + System.currentTimeMillis() + ".png";
        File[] folders = {
                new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Recgo"),
                context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        };
        for (File folder : folders) {
            if (folder == null || (!folder.isDirectory() && !folder.mkdirs())) {
                continue;
            }
            File file = new File(folder, name);
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                return file.getAbsolutePath();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
