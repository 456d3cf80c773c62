/*
 * Writes each sample's encryption data for one track into a TrackOutput: a one-byte header, the
 * initialization vector and, if needed, a subsample table. getEncryptionBox picks the fragment's
 * box or the track's box for the sample description. writeSampleEncryption then emits the bytes
 * and returns their count, and advanceSample moves the counters on. reset zeroes the counters
 * along with the fragment's flags, and the constructor sends the track format before it resets.
 */
package com.rallevex.recgo;

import com.google.android.exoplayer2.extractor.TrackOutput;
import com.google.android.exoplayer2.extractor.mp4.TrackEncryptionBox;
import com.google.android.exoplayer2.util.ParsableByteArray;
import com.google.android.exoplayer2.util.Util;

public final class SampleEncryptionWriter {
    public final ParsableByteArray defaultIvBuffer;
    public final ParsableByteArray encryptionHeader;
    public boolean encrypted;
    public final FragmentData fragment;
    public IntRect holder;
    public int pendingIndex;
    /**
     * Index into fragment.sampleSizes. Its entry is the number of advances that ends the current
     * run.
     */
    public int runIndex;
    public int sampleIndex;
    public final ParsableByteArray subsampleBuffer;
    public int subsampleCount;
    public Timescale track;
    public final TrackOutput trackOutput;

    public SampleEncryptionWriter(TrackOutput trackOutput, Timescale timescale, IntRect intRect) {
        this.trackOutput = trackOutput;
        this.track = timescale;
        this.holder = intRect;
        this.fragment = new FragmentData();
        this.subsampleBuffer = new ParsableByteArray();
        this.encryptionHeader = new ParsableByteArray(1);
        this.defaultIvBuffer = new ParsableByteArray();
        this.track = timescale;
        this.holder = intRect;
        trackOutput.format(timescale.trackInfo.format);
        reset();
    }

    public final TrackEncryptionBox getEncryptionBox() {
        if (!this.encrypted) {
            return null;
        }
        FragmentData fragmentData = this.fragment;
        int descriptionIndex = Util.castNonNull(fragmentData.sampleEntry).descriptionIndex;
        TrackEncryptionBox trackEncryptionBox = fragmentData.encryptionBox;
        if (trackEncryptionBox == null) {
            trackEncryptionBox = this.track.trackInfo.getSampleDescriptionEncryptionBox(descriptionIndex);
        }
        if (trackEncryptionBox == null || !trackEncryptionBox.isEncrypted) {
            return null;
        }
        return trackEncryptionBox;
    }

    /**
     * Always moves sampleIndex. When encrypted, it also counts within the run and returns true
     * until the run ends. With sampleSizes[0] = 3, calls one and two return true, and call three
     * moves runIndex to 1, resets the count and returns false.
     */
    public final boolean advanceSample() {
        this.sampleIndex++;
        if (!this.encrypted) {
            return false;
        }
        int count = this.subsampleCount + 1;
        this.subsampleCount = count;
        int[] sizes = this.fragment.sampleSizes;
        int run = this.runIndex;
        if (count != sizes[run]) {
            return true;
        }
        this.runIndex = run + 1;
        this.subsampleCount = 0;
        return false;
    }

    public final int writeSampleEncryption(int sampleSize, int clearHeaderSize) {
        ParsableByteArray initVectorData;
        boolean writeSubsampleData;
        TrackEncryptionBox encryptionBox = getEncryptionBox();
        if (encryptionBox == null) {
            return 0;
        }
        int vectorSize = encryptionBox.perSampleIvSize;
        // A nonzero per-sample IV size means the IV is read from the fragment's scratch buffer.
        // Zero means the box's default IV is used and its length becomes the IV size.
        if (vectorSize != 0) {
            initVectorData = this.fragment.scratchBuffer;
        } else {
            byte[] initVector = Util.castNonNull(encryptionBox.defaultInitializationVector);
            this.defaultIvBuffer.reset(initVector, initVector.length);
            initVectorData = this.defaultIvBuffer;
            vectorSize = initVector.length;
        }
        FragmentData fragmentData = this.fragment;
        boolean hasSubsampleTable = fragmentData.hasEncryption && fragmentData.sampleIsEncrypted[this.sampleIndex];
        if (hasSubsampleTable || clearHeaderSize != 0) {
            writeSubsampleData = true;
        } else {
            writeSubsampleData = false;
        }
        // The high bit of the header byte signals that subsample data follows the IV.
        this.encryptionHeader.getData()[0] = (byte) ((writeSubsampleData ? 128 : 0) | vectorSize);
        // Rewound so that sampleData reads the byte just set. With an 8-byte IV and subsamples, it
        // holds 128 | 8 = 136.
        this.encryptionHeader.setPosition(0);
        // The final 1 in each sampleData call marks the bytes as the encryption part of the
        // sample.
        this.trackOutput.sampleData(this.encryptionHeader, 1, 1);
        this.trackOutput.sampleData(initVectorData, vectorSize, 1);
        if (!writeSubsampleData) {
            // Header plus IV only, for example 1 + 8 = 9 bytes.
            return vectorSize + 1;
        }
        if (!hasSubsampleTable) {
            // With no table but a clear header, a one-entry table is built. Bytes 0 and 1 hold the
            // count 1 and bytes 2 and 3 the clear count from clearHeaderSize. Bytes 4 to 7 hold
            // sampleSize in big-endian order, so 1000 becomes 0, 0, 3, 232.
            this.subsampleBuffer.reset(8);
            byte[] data = this.subsampleBuffer.getData();
            data[0] = 0;
            data[1] = 1;
            data[2] = (byte) 0;
            data[3] = (byte) (clearHeaderSize & 255);
            data[4] = (byte) ((sampleSize >> 24) & 255);
            data[5] = (byte) ((sampleSize >> 16) & 255);
            data[6] = (byte) ((sampleSize >> 8) & 255);
            data[7] = (byte) (sampleSize & 255);
            this.trackOutput.sampleData(this.subsampleBuffer, 8, 1);
            return vectorSize + 1 + 8;
        }
        ParsableByteArray subsampleData = this.fragment.scratchBuffer;
        int subsampleCount = subsampleData.readUnsignedShort();
        // Steps back over the count, so the table that is written includes its own two-byte count.
        subsampleData.skipBytes(-2);
        // Two bytes of count plus six per entry, so 3 entries give 20 bytes.
        int subsampleDataLength = (subsampleCount * 6) + 2;
        if (clearHeaderSize != 0) {
            this.subsampleBuffer.reset(subsampleDataLength);
            byte[] data = this.subsampleBuffer.getData();
            subsampleData.readBytes(data, 0, subsampleDataLength);
            // The clear header is added to the first entry's 16-bit clear count, so 10 clear bytes
            // with a 5-byte header become 15.
            int clearDataSize = (((data[2] & 255) << 8) | (data[3] & 255)) + clearHeaderSize;
            data[2] = (byte) ((clearDataSize >> 8) & 255);
            data[3] = (byte) (clearDataSize & 255);
            subsampleData = this.subsampleBuffer;
        }
        this.trackOutput.sampleData(subsampleData, subsampleDataLength, 1);
        return vectorSize + 1 + subsampleDataLength;
    }

    public final void reset() {
        FragmentData fragmentData = this.fragment;
        fragmentData.trackIndex = 0;
        fragmentData.lastSampleOffset = 0L;
        fragmentData.isSampleDataComplete = false;
        fragmentData.hasEncryption = false;
        fragmentData.hasSubsampleEncryption = false;
        fragmentData.encryptionBox = null;
        this.sampleIndex = 0;
        this.runIndex = 0;
        this.subsampleCount = 0;
        this.pendingIndex = 0;
        this.encrypted = false;
    }
}
