/*
 * Reassembles Ogg packets from pages read through ExoPlayer's ExtractorInput, with OggPageReader
 * supplying each page header and its lacing values. readPacket collects one packet's bytes in
 * packetBuffer, and a packet may span several pages. Between calls, payloadStart holds the lace
 * index where the next packet starts, and -1 means a new page must be read first.
 * computePayloadSize sums the laces of one packet and leaves the number of entries it consumed in
 * segmentIndex, which readPacket reads right after each call.
 */
package com.rallevex.recgo;

import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.ParsableByteArray;

import java.io.IOException;

public final class OggPacketReader {
    public boolean packetComplete;

    public int segmentIndex;

    public final OggPageReader pageHeader = new OggPageReader();

    /**
     * 65025 is 255 laces of 255 bytes, the most one page can carry; ensureCapacity grows the
     * buffer for packets that run across pages.
     */
    public final ParsableByteArray packetBuffer = new ParsableByteArray(new byte[65025], 0);

    public int payloadStart = -1;

    /**
     * Adds lace values from index i until one is below 255 or the page has no more segments: laces
     * 255, 255, 10 give 520 and set segmentIndex to 3, while a page that ends on 255 leaves the
     * packet open.
     */
    public final int computePayloadSize(int i) {
        this.segmentIndex = 0;
        int payloadSize = 0;
        int i2;
        do {
            int i3 = this.segmentIndex;
            if (i + i3 >= this.pageHeader.segmentCount) {
                return payloadSize;
            }
            OggPageReader oggPageReader = this.pageHeader;
            int[] iArr = oggPageReader.laceValues;
            this.segmentIndex = i3 + 1;
            i2 = iArr[i + i3];
            payloadSize += i2;
        } while (i2 == 255);
        return payloadSize;
    }

    public final boolean readPacket(ExtractorInput extractorInput) throws IOException {
        int nextPayloadStart;
        int segmentIndex;
        Assertions.checkState(extractorInput != null);
        // A packet finished on the previous call is dropped before the next one is read into the
        // same buffer.
        if (this.packetComplete) {
            this.packetComplete = false;
            this.packetBuffer.reset(0);
        }
        while (!this.packetComplete) {
            if (this.payloadStart < 0) {
                OggPageReader oggPageReader = this.pageHeader;
                if (!oggPageReader.skipToNextPage(extractorInput, -1L) || !oggPageReader.readPageHeader(extractorInput, true)) {
                    // Returns false when no further page can be found or its header cannot be
                    // read, and any partial packet stays in the buffer.
                    return false;
                }
                OggPageReader oggPageReader2 = this.pageHeader;
                int i = oggPageReader2.headerSize;
                // Header type bit 1 marks a page that continues a packet from an earlier page;
                // with nothing buffered, that leading fragment is skipped along with the header,
                // and reading starts at the first full packet.
                if ((oggPageReader2.headerType & 1) == 1 && this.packetBuffer.limit() == 0) {
                    i += computePayloadSize(0);
                    segmentIndex = this.segmentIndex;
                } else {
                    segmentIndex = 0;
                }
                extractorInput.skipFully(i);
                this.payloadStart = segmentIndex;
            }
            // Reads the next fragment on this page; i2 is the lace index just past it.
            int iComputePayloadSize = computePayloadSize(this.payloadStart);
            int i2 = this.payloadStart + this.segmentIndex;
            if (iComputePayloadSize > 0) {
                this.packetBuffer.ensureCapacity(this.packetBuffer.limit() + iComputePayloadSize);
                ParsableByteArray parsableByteArray = this.packetBuffer;
                extractorInput.readFully(parsableByteArray.getData(), this.packetBuffer.limit(), iComputePayloadSize);
                ParsableByteArray parsableByteArray2 = this.packetBuffer;
                parsableByteArray2.setLimit(iComputePayloadSize + parsableByteArray2.limit());
                // A fragment whose last lace is below 255 ends the packet, while 255 means the
                // packet goes on into the next page.
                this.packetComplete = this.pageHeader.laceValues[i2 + -1] != 255;
            }
            // Once every lace on the page is used, -1 makes the next pass read a fresh page
            // header.
            if (i2 == this.pageHeader.segmentCount) {
                nextPayloadStart = -1;
            } else {
                nextPayloadStart = i2;
            }
            this.payloadStart = nextPayloadStart;
        }
        return true;
    }
}
