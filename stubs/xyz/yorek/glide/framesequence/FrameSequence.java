package xyz.yorek.glide.framesequence;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for FrameSequence of xyz.yorek.glide's frame-sequence decoder (animated GIF/WebP through
 * a native library), which no registry here serves and whose native part is not built. It has only
 * the members MediaLoader.loadFrames calls and decodes the stream with BitmapFactory as a sequence
 * of one still frame.
 */
public final class FrameSequence {
    /** Decoder states by handle, standing in for the native states. */
    private static final Map<Long, Bitmap> STATES = new HashMap<>();
    private static long nextHandle = 1L;

    private final Bitmap frame;

    private FrameSequence(Bitmap frame) {
        this.frame = frame;
    }

    /** The sequence in the stream, or null when it holds no image. */
    public static FrameSequence decodeStream(InputStream stream) {
        Bitmap bitmap = BitmapFactory.decodeStream(stream);
        return bitmap == null ? null : new FrameSequence(bitmap);
    }

    public int getWidth() {
        return frame.getWidth();
    }

    public int getHeight() {
        return frame.getHeight();
    }

    public int getFrameCount() {
        // Always 1 here; the real FrameSequence reports the animation's frame count from its
        // native decoder.
        return 1;
    }

    public State createState() {
        synchronized (STATES) {
            long handle = nextHandle++;
            STATES.put(handle, frame);
            return new State(handle);
        }
    }

    /**
     * Draws frame frameNr of the state into output and returns how long it shows in milliseconds,
     * or -1 when there is no such frame.
     */
    public static long nativeGetFrame(long state, int frameNr, Bitmap output, int previousFrameNr, int unused) {
        Bitmap frame;
        synchronized (STATES) {
            frame = STATES.get(state);
        }
        if (frame == null || frameNr != 0) {
            return -1L;
        }
        new Canvas(output).drawBitmap(frame, 0f, 0f, null);
        // A fixed 100 ms, where the real decoder returns the frame's own delay from the image.
        return 100L;
    }

    public static void nativeDestroyState(long state) {
        synchronized (STATES) {
            STATES.remove(state);
        }
    }

    /** A decoding state; nativeState is 0 once it is destroyed. */
    public static final class State {
        public long nativeState;

        State(long nativeState) {
            this.nativeState = nativeState;
        }
    }
}
