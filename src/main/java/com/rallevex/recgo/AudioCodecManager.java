/*
 * Pools started MediaCodec audio decoders per MIME type so they are reused rather than recreated.
 * scheduledExpand maps each MIME type to a LinkedList queue, and sheetBehaviorRef maps each codec
 * to the MediaFormat it was last configured with; the static lock shared by all instances guards
 * both. acquireDecoder pops or creates a codec and reconfigures it when the audio format differs,
 * recycleDecoder flushes it back into its queue, and releaseAll stops and releases everything
 * queued.
 */
package com.rallevex.recgo;

import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.sidesheet.SideSheetBehavior;

import java.lang.ref.Reference;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;

public final class AudioCodecManager {

    public static final Object lock = new Object();
    public final int kind;
    public Object sheetBehaviorRef;
    public Object scheduledExpand;
    public boolean scheduled;
    public int lastNestedScrollDy;

    /**
     * Stores the values as given and builds neither map, while the decoder methods cast those
     * fields to LinkedHashMap.
     */
    public AudioCodecManager(AudioCodecManager parent, com.google.android.gms.common.Feature[] formats, boolean released, int usageCount) {
        this.kind = 4;
        this.sheetBehaviorRef = parent;
        this.scheduledExpand = formats;
        this.scheduled = formats != null && released;
        this.lastNestedScrollDy = usageCount;
    }

    public AudioCodecManager(int kind) {
        this.kind = kind;
        // Kind 3 leaves every object field null; any other kind creates the two empty maps the
        // pool uses.
        switch (kind) {
            case 3:
                return;
            default:
                this.scheduledExpand = new LinkedHashMap();
                this.sheetBehaviorRef = new LinkedHashMap();
                this.lastNestedScrollDy = 2;
                return;
        }
    }


    public final MediaCodec acquireDecoder(MediaFormat format, String mimeType) {
        LinkedList queue = getQueue(mimeType);
        MediaCodec cached = null;
        // The unlocked isEmpty check skips locking when nothing is queued; it is repeated under
        // the lock because another thread may pop the last codec in between.
        if (!queue.isEmpty()) {
            synchronized (lock) {
                if (!queue.isEmpty()) {
                    cached = (MediaCodec) queue.pop();
                }
            }
        }
        if (cached == null) {
            cached = createDecoder(format, mimeType);
        }
        Object cachedFormat;
        synchronized (lock) {
            cachedFormat = ((LinkedHashMap) this.sheetBehaviorRef).get(cached);
        }
        // Throws NullPointerException when the codec has no entry in the format map.
        Intrinsics.checkNotNull(cachedFormat);
        MediaFormat cf = (MediaFormat) cachedFormat;
        // The codec is returned as is only when pcm-encoding, channel-count and sample-rate all
        // compare equal; a difference such as sample-rate 44100 against 48000 forces stop,
        // configure and start, and the new format replaces the stored one.
        if (CodecUtils.formatEquals(cf, format, "pcm-encoding", 1) && CodecUtils.formatEquals(cf, format, "channel-count", 1) && CodecUtils.formatEquals(cf, format, "sample-rate", 1)) {
            return cached;
        }
        cached.stop();
        cached.configure(format, null, null, 0);
        cached.start();
        synchronized (lock) {
            ((LinkedHashMap) this.sheetBehaviorRef).put(cached, format);
        }
        return cached;
    }

    public final MediaCodec createDecoder(MediaFormat format, String mimeType) {
        try {
            MediaCodec mediaCodec = MediaCodec.createDecoderByType(mimeType);
            Intrinsics.checkNotNullExpressionValue(mediaCodec, "createDecoderByType(...)");
            mediaCodec.configure(format, null, null, 0);
            mediaCodec.start();
            synchronized (lock) {
                ((LinkedHashMap) this.sheetBehaviorRef).put(mediaCodec, format);
            }
            return mediaCodec;
        } catch (Throwable th) {
            // sneakyThrow always throws, so a checked IOException from createDecoderByType
            // propagates unchanged; the outer throw only satisfies the compiler.
            throw sneakyThrow(th);
        }
    }

    public final LinkedList getQueue(String mimeType) {
        synchronized (lock) {
            LinkedHashMap linkedHashMap = (LinkedHashMap) this.scheduledExpand;
            LinkedList linkedList = (LinkedList) linkedHashMap.get(mimeType);
            if (linkedList == null) {
                linkedList = new LinkedList();
                linkedHashMap.put(mimeType, linkedList);
            }
            return linkedList;
        }
    }

    public final boolean recycleDecoder(String mimeType, MediaCodec decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        try {
            // While releaseAll runs, scheduled is true, so a returned decoder is released instead
            // of entering a queue being drained.
            if (this.scheduled) {
                decoder.stop();
                decoder.release();
            } else {
                decoder.flush();
                LinkedList queue = getQueue(mimeType);
                synchronized (lock) {
                    // push adds at the head and acquireDecoder pops the head, so the most recently
                    // recycled decoder is reused first.
                    queue.push(decoder);
                }
            }
            return true;
        } catch (Throwable th) {
            ResultKt2.exceptionOrNull(ResultKt.createFailure(th));
            return false;
        }
    }

    public final void releaseAll() {
        this.scheduled = true;
        Iterator it = ((LinkedHashMap) this.scheduledExpand).values().iterator();
        while (it.hasNext()) {
            LinkedList queue = (LinkedList) it.next();
            synchronized (lock) {
                for (MediaCodec mediaCodec : (Iterable<MediaCodec>) queue) {
                    try {
                        mediaCodec.stop();
                        mediaCodec.release();
                    } catch (Throwable th) {
                        // A failing codec does not end the loop; the rest of the queue is still
                        // stopped and released.
                        ResultKt.createFailure(th);
                    }
                }
            }
        }
        ((LinkedHashMap) this.scheduledExpand).clear();
        this.scheduled = false;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
