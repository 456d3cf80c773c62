/*
 * Reads FLAC audio carried in Ogg packets. readFrameHeader takes header packets in order. The
 * first builds the stream metadata and output format, a seek table packet adds seek data, and the
 * first audio frame ends header parsing and hands on the seek state. readBlockSize then gives each
 * audio packet's sample count.
 */
package com.rallevex.recgo;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.extractor.FlacFrameReader;
import com.google.android.exoplayer2.extractor.FlacMetadataReader;
import com.google.android.exoplayer2.extractor.FlacStreamMetadata;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.ParsableByteArray;

import java.util.Arrays;

public final class FlacReader extends OggPacketReader {
    public FlacStreamMetadata streamMetadata;
    public FlacSeekState pendingSeekInfo;

    @Override
    public final long readBlockSize(ParsableByteArray parsableByteArray) {
        // Only packets that start with byte 0xFF are audio frames, and any other packet gives -1.
        if (parsableByteArray.getData()[0] != -1) {
            return -1;
        }
        // The block size key is the top four bits of byte 2. Keys 6 and 7 store the size after the
        // variable-length frame number, so the reader first skips four bytes and then that number.
        int i = (parsableByteArray.getData()[2] & 255) >> 4;
        if (i == 6 || i == 7) {
            parsableByteArray.skipBytes(4);
            parsableByteArray.readUtf8EncodedLong();
        }
        int readFrameBlockSizeSamplesFromKey = FlacFrameReader.readFrameBlockSizeSamplesFromKey(parsableByteArray, i);
        parsableByteArray.setPosition(0);
        return (long) readFrameBlockSizeSamplesFromKey;
    }

    @Override
    public final boolean readFrameHeader(ParsableByteArray parsableByteArray, long j, ClickContext clickContext) {
        byte[] data = parsableByteArray.getData();
        FlacStreamMetadata flacStreamMetadata = this.streamMetadata;
        // With no metadata yet, the packet is read as stream info from offset 17, and returning
        // true asks for more header packets.
        if (flacStreamMetadata == null) {
            FlacStreamMetadata flacStreamMetadata2 = new FlacStreamMetadata(data, 17);
            this.streamMetadata = flacStreamMetadata2;
            clickContext.format = flacStreamMetadata2.getFormat(Arrays.copyOfRange(data, 9, parsableByteArray.limit()), null);
            return true;
        }
        byte b = data[0];
        if ((b & Byte.MAX_VALUE) == 3) {
            FlacStreamMetadata.SeekTable readSeekTableMetadataBlock = FlacMetadataReader.readSeekTableMetadataBlock(parsableByteArray);
            FlacStreamMetadata copyWithSeekTable = flacStreamMetadata.copyWithSeekTable(readSeekTableMetadataBlock);
            this.streamMetadata = copyWithSeekTable;
            FlacSeekState flacSeekState = new FlacSeekState();
            flacSeekState.streamMetadata = copyWithSeekTable;
            flacSeekState.seekTable = readSeekTableMetadataBlock;
            flacSeekState.firstFrameOffset = -1L;
            flacSeekState.pendingSeekPosition = -1L;
            this.pendingSeekInfo = flacSeekState;
            return true;
        } else if (b != -1) {
            return true;
        } else {
            FlacSeekState flacSeekState2 = this.pendingSeekInfo;
            if (flacSeekState2 != null) {
                flacSeekState2.firstFrameOffset = j;
                clickContext.seeker = flacSeekState2;
            }
            Assertions.checkNotNull((Format) clickContext.format);
            // Returning false ends header parsing; the format must be set by now or the assertion
            // throws.
            return false;
        }
    }

    @Override
    public final void resetStreamState(boolean z) {
        super.resetStreamState(z);
        // Only a full reset drops the metadata and seek state, so the next stream parses its
        // headers afresh.
        if (z) {
            this.streamMetadata = null;
            this.pendingSeekInfo = null;
        }
    }
}
