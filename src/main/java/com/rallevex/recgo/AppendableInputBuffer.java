/*
 * Merges several decoder input samples into one buffer so a decoder can take them as a single
 * batch. appendFrom copies each sample's bytes after those already held. It takes the timestamp
 * and key-frame flag from the first sample and keeps the last sample's timestamp. It refuses a
 * sample once the batch limit, the decode-only match or the byte cap would be broken. clear resets
 * the count so the next append starts a new batch.
 */
package com.rallevex.recgo;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.decoder.DecoderInputBuffer;
import com.google.android.exoplayer2.util.Assertions;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class AppendableInputBuffer extends DecoderInputBuffer {
    /**
     * Timestamp of the latest appended sample; timeUs keeps the first one.
     */
    public long lastTimeUs;
    /**
     * 当前合并了多少帧
     */
    public int batchCount;
    /**
     * 最大合并的帧数
     */
    public int batchLimit;

    @Override
    public final void clear() {
        super.clear();
        // With batchCount back at 0, the next append takes timeUs and the key-frame flag afresh.
        batchCount = 0;
    }

    /**
     * 拼接帧
     */
    public final boolean appendFrom(DecoderInputBuffer bufferToAppend) {
        // Encrypted, supplemental and end-of-stream samples fail these checks instead of being
        // merged.
        Assertions.checkArgument(!bufferToAppend.isEncrypted());
        Assertions.checkArgument(!bufferToAppend.hasSupplementalData());
        Assertions.checkArgument(!bufferToAppend.isEndOfStream());
        //已经合并过帧时，检查能否继续合并
        if (batchCount > 0) {
            //batchCount >= batchLimit，超过合并的最大数量
            //decodeOnly标志不一致时不能合并
            if (batchCount >= batchLimit
                    || bufferToAppend.isDecodeOnly() != isDecodeOnly()) {
                return false;
            }
            //合并后的数据超过3072000字节时不再合并
            Buffer appendData = bufferToAppend.data;
            if (appendData != null) {
                Buffer ownData = data;
                // Example: position 3,000,000 plus 100,000 remaining is 3,100,000, so that sample
                // is refused.
                if (ownData != null
                        && ownData.position() + appendData.remaining() > 3072000) {
                    return false;
                }
            }
        }
        //在开始合并前，要先计算时间点
        if (batchCount++ == 0) {
            timeUs = bufferToAppend.timeUs;
            if (bufferToAppend.isKeyFrame()) {
                setFlags(C.BUFFER_FLAG_KEY_FRAME);
            }
        }
        if (bufferToAppend.isDecodeOnly()) {
            setFlags(C.BUFFER_FLAG_DECODE_ONLY);
        }
        ByteBuffer appendBuffer = bufferToAppend.data;
        if (appendBuffer != null) {
            int size = appendBuffer.remaining();
            ensureSpaceForWrite(size);
            data.put(appendBuffer);
        }
        //记录最后一次pts
        lastTimeUs = bufferToAppend.timeUs;
        return true;
    }

    public AppendableInputBuffer(int bufferReplacementMode) {
        super(bufferReplacementMode);
    }
}
