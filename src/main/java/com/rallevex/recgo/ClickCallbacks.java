/*
 * One callback object adapts three interfaces, and the expected type of holder depends on which
 * method is called: a ProgressCallback for the progress methods, a TimeLineView for
 * refreshTimeline and a ByteBuffer for updateDigest. Calling a method whose holder type does not
 * match throws ClassCastException.
 */
package com.rallevex.recgo;

import android.app.ActivityManager;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Parcel;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import androidx.collection.ArrayMap;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.rallevex.player.ui.timeline.TimeLineView;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class ClickCallbacks implements InvalidationCallback, DigestUpdater, ProgressListener {
    public Object holder;

    public ClickCallbacks() {
    }

    public ClickCallbacks(final Object holder) {
        super();
        this.holder = holder;
    }

    /**
     * Kind 2 gives an int pair; every other kind gives the 4-byte buffer that updateDigest needs.
     */
    public ClickCallbacks(int kind) {
        switch (kind) {
            case 2:
                this.holder = new int[2];
                break;
            default:
                this.holder = ByteBuffer.allocate(4);
                break;
        }
    }

    @Override
    public final void onFinished() {
        ((ProgressCallback) this.holder).onCompleted();
    }

    @Override
    public final void onProgress(int progress) {
        ((ProgressCallback) this.holder).onProgress(progress);
    }

    @Override
    public final void refreshTimeline() {
        ((TimeLineView) this.holder).postInvalidate();
    }

    @Override
    public final void updateDigest(final byte[] keyBytes, final Object value, final MessageDigest messageDigest) {
        final Integer n = (Integer) value;
        // A null value adds nothing to the digest, not even the key bytes.
        if (n == null) {
            return;
        }
        messageDigest.update(keyBytes);
        final ByteBuffer byteBuffer = (ByteBuffer) this.holder;
        // Locked because every call shares the one buffer. Rewinding to 0 lets putInt refill the
        // same four bytes, where a second put would otherwise overflow. Example: 1 is fed as 00 00
        // 00 01, big-endian by ByteBuffer default.
        synchronized (byteBuffer) {
            ((Buffer) (ByteBuffer) this.holder).position(0);
            messageDigest.update(((ByteBuffer) this.holder).putInt(n.intValue()).array());
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
