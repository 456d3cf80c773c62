/*
 * Gathers several unrelated callback roles in one class, and every interface method casts the
 * shared target field to the type that role needs. The audio sink methods use an AudioTrack,
 * onComplete uses a coroutine continuation, onPrepared uses a VideoExportThread, onStateChanged
 * uses an AudioTimeLineView, and encode uses a Glide ArrayPool. A method only works when target
 * holds the matching object; otherwise the cast throws ClassCastException. writeData is the one
 * method that replaces target.
 */
package com.rallevex.recgo;

import java.util.Collections;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.media.AudioTrack;
import android.media.MediaCodec;
import android.util.Log;
import android.util.Size;
import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.extractor.mkv.EbmlProcessor;
import com.google.android.exoplayer2.extractor.mkv.MatroskaExtractor;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.rallevex.recgo.edit.ui.audio.AudioTimeLineView;

import java.util.Objects;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringWriter;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONException;
import org.json.JSONObject;

public final class ClickHandler implements AudioSink2, ClipStateListener, BrushListener, PlayerPreparedListener, ActionListener, OnCompleteListener {
    /**
     * Tag fixed at construction: the caller's value, 14 for the map snapshot, or 17 for the loader
     * holder.
     */
    public final int kind;
    /**
     * The one object every callback acts on; not final because writeData swaps in a fresh
     * AudioTrack.
     */
    public Object target;

    public ClickHandler(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public void flush() {
        AudioTrack audioTrack = (AudioTrack) this.target;
        if (audioTrack != null) {
            audioTrack.flush();
        } else {
            // A null track throws Kotlin's uninitialized-property exception naming mAudioTrack;
            // the throw null after it is never reached and only ends the branch.
            Intrinsics.throwUninitializedPropertyAccessException("mAudioTrack");
            throw null;
        }
    }

    @Override
    public void onComplete(Task task) {
        kotlinx.coroutines.CancellableContinuation continuation = (kotlinx.coroutines.CancellableContinuation) this.target;
        Exception exception = task.getException();
        // The exception is checked before cancellation, so a task that reports an exception always
        // resumes the coroutine with that failure; a successful task resumes with its raw result.
        if (exception != null) {
            continuation.resumeWith(kotlin.ResultKt.createFailure(exception));
        } else if (task.isCanceled()) {
            // Cancels the coroutine with no cause.
            continuation.cancel(null);
        } else {
            continuation.resumeWith(task.getResult());
        }
    }

    @Override
    public void onPrepared() {
        VideoExportThread videoExportThread = (VideoExportThread) this.target;
        Object obj;
        try {
            // Order matters: player first, then the encoder codec, then the started flag; a throw
            // at any step skips the later ones.
            videoExportThread.player.play();
            VideoEncoder videoEncoder = videoExportThread.videoEncoder;
            if (videoEncoder == null) {
                Intrinsics.throwUninitializedPropertyAccessException("videoEncoder");
                throw null;
            }
            MediaCodec mediaCodec = videoEncoder.codec;
            // A null codec is skipped, yet started is still set to true below.
            if (mediaCodec != null) {
                mediaCodec.start();
            }
            videoEncoder.started = true;
            // obj ends as either Unit or a Kotlin Result failure wrapper, so the check below sees
            // only a throwable raised in the try.
            obj = Unit.INSTANCE;
        } catch (Throwable th) {
            obj = kotlin.ResultKt.createFailure(th);
        }
        Throwable failure = ResultKt2.exceptionOrNull(obj);
        if (failure != null) {
            // Any such throwable, including the missing-encoder exception, is handed to the export
            // thread with false.
            videoExportThread.fail(failure, false);
        }
    }

    @Override
    public void pause() {
        // Same null guard as flush; play and release below follow it too.
        AudioTrack audioTrack = (AudioTrack) this.target;
        if (audioTrack != null) {
            audioTrack.pause();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mAudioTrack");
            throw null;
        }
    }

    @Override
    public void play() {
        AudioTrack audioTrack = (AudioTrack) this.target;
        if (audioTrack != null) {
            audioTrack.play();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mAudioTrack");
            throw null;
        }
    }

    @Override
    public void release() {
        AudioTrack audioTrack = (AudioTrack) this.target;
        if (audioTrack != null) {
            audioTrack.release();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mAudioTrack");
            throw null;
        }
    }

    /**
     * Writes the first i bytes of bArr, so i must not exceed bArr.length.
     */
    @Override
    public void writeData(int i, byte[] bArr) {
        int write;
        try {
            AudioTrack audioTrack = (AudioTrack) this.target;
            if (audioTrack != null) {
                write = audioTrack.write(bArr, 0, i);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mAudioTrack");
                throw null;
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
            write = -6;
        }
        // -6 is AudioTrack.ERROR_DEAD_OBJECT; a new track then replaces target and starts playing,
        // so later calls go to it.
        if (write == -6) {
            // Music stream, 44100 Hz, stereo, 16-bit PCM, 16384-byte buffer, streaming mode.
            AudioTrack audioTrack2 = new AudioTrack(3, 44100, 12, 2, 16384, 1);
            this.target = audioTrack2;
            audioTrack2.play();
        }
    }

    /**
     * Only requests a redraw; postInvalidate may be called from a thread other than the UI thread.
     */
    @Override
    public void onStateChanged() {
        ((AudioTimeLineView) this.target).postInvalidate();
    }

    /**
     * Copies the whole input stream into file and returns true only if the end of the stream is
     * reached and the close succeeds.
     */
    @Override
    public boolean encode(Object obj, File file, DecodeOptions options) {
        InputStream inputStream = (InputStream) obj;
        com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool arrayPool = (com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool) this.target;
        // A 64 KiB buffer is borrowed from the pool and handed back in the finally block on every
        // path.
        byte[] buffer = arrayPool.get(65536, byte[].class);
        boolean success = false;
        OutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file);
            while (true) {
                int i = inputStream.read(buffer);
                if (i != -1) {
                    outputStream.write(buffer, 0, i);
                } else {
                    // success is set only after this close returns, so a failing close still
                    // yields false.
                    outputStream.close();
                    success = true;
                    break;
                }
            }
        } catch (IOException unused) {
            // Any IOException from opening, reading or writing leaves success false.
            Log.isLoggable("StreamEncoder", 3);
        } finally {
            // On success the stream is closed a second time here; FileOutputStream ignores repeat
            // closes.
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException unused2) {
                }
            }
            arrayPool.put(buffer);
        }
        return success;
    }

    /**
     * target stays null until it is set through the public field.
     */
    public ClickHandler(int i, boolean z) {
        this.kind = i;
    }

    public ClickHandler(MapHolder holder) {
        this.kind = 14;
        // The map is copied at construction, so later changes to holder.map are not seen, and the
        // stored view rejects writes.
        this.target = Collections.unmodifiableMap(new HashMap(holder.map));
    }

    public ClickHandler(Context context) {
        this.kind = 17;
        // The loader holder is built eagerly from the context with the argument 3.
        AdLoaderHolder loaderHolder = new AdLoaderHolder(context, 3);
        this.target = loaderHolder;
    }
}
