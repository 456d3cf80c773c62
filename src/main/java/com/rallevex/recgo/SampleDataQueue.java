/*
 * Stores sample bytes in a linked chain of fixed-size allocations from an Allocator, addressed by
 * absolute stream position. Each AllocationNode spans a start and an end position and gets memory
 * lazily in preAppend, which also links its successor. trimTo frees from firstNode, and preAppend
 * fills writeNode. The static readers walk from a given node to an absolute offset and return
 * where they stopped, so callers can continue without rescanning. trimTo and releaseNodes return
 * allocations to the Allocator.
 */
package com.rallevex.recgo;

import com.google.android.exoplayer2.decoder.CryptoInfo;
import com.google.android.exoplayer2.decoder.DecoderInputBuffer;
import com.google.android.exoplayer2.extractor.TrackOutput;
import com.google.android.exoplayer2.upstream.Allocation;
import com.google.android.exoplayer2.upstream.Allocator;
import com.google.android.exoplayer2.util.ParsableByteArray;
import com.google.android.exoplayer2.util.Util;

import java.nio.ByteBuffer;
import java.util.Arrays;

public final class SampleDataQueue {
    public final Allocator allocator;
    public final int individualLength;
    public AllocationNode readNode;
    public final ParsableByteArray scratch;
    public AllocationNode firstNode;
    public AllocationNode writeNode;
    public long writePosition;

    public SampleDataQueue(Allocator allocator) {
        this.allocator = allocator;
        this.individualLength = allocator.getIndividualAllocationLength();
        this.scratch = new ParsableByteArray(32);
        // The chain starts as one node covering 0 up to individualLength, shared by all three
        // pointers; it gets memory on the first preAppend.
        firstNode = new AllocationNode(0L, this.individualLength);
        this.readNode = this.firstNode;
        this.writeNode = this.firstNode;
    }

    /**
     * Fills buffer with the sample at extrasHolder.offset spanning extrasHolder.size bytes,
     * reading the encryption header first when flagged, and returns the node where reading
     * stopped.
     */
    public static AllocationNode readSampleData(AllocationNode node, DecoderInputBuffer buffer, SampleExtrasHolder extrasHolder, ParsableByteArray scratch) {
        AllocationNode source = node;
        if (buffer.isEncrypted()) {
            node = readEncryptionData(node, buffer, extrasHolder, scratch);
        }

        if (buffer.hasSupplementalData()) {
            // With supplemental data, a 4-byte big-endian length comes first, then the main data,
            // and every byte left goes to supplementalData.
            scratch.reset(4);
            node = readBytes(node, extrasHolder.offset, scratch.getData(), 4);
            int supplementalDataSize = scratch.readUnsignedIntToInt();
            extrasHolder.offset += 4;
            extrasHolder.size -= 4;
            buffer.ensureSpaceForWrite(supplementalDataSize);
            // Example: size 114 becomes 110 after the prefix; with supplementalDataSize 100, the
            // main data takes 100 bytes and supplementalData the last 10.
            source = copyOut(node, extrasHolder.offset, buffer.data, supplementalDataSize);
            extrasHolder.offset += supplementalDataSize;
            extrasHolder.size -= supplementalDataSize;
            buffer.resetSupplementalData(extrasHolder.size);
            node = copyOut(source, extrasHolder.offset, buffer.supplementalData, extrasHolder.size);
        } else {
            buffer.ensureSpaceForWrite(extrasHolder.size);
            node = copyOut(node, extrasHolder.offset, buffer.data, extrasHolder.size);
        }

        return node;
    }

    /**
     * Parses the encryption header at extrasHolder.offset into buffer.cryptoInfo and moves offset
     * and size past it, so the caller then reads only the payload.
     */
    private static AllocationNode readEncryptionData(AllocationNode node, DecoderInputBuffer buffer, SampleExtrasHolder extrasHolder, ParsableByteArray scratch) {
        long offset = extrasHolder.offset;
        scratch.reset(1);
        node = readBytes(node, offset, scratch.getData(), 1);
        ++offset;
        byte b0 = scratch.getData()[0];
        // The first byte holds the subsample flag in its top bit and the IV length in its low 7
        // bits; e.g. 0x88 means subsamples with an 8-byte IV.
        boolean subsampleEncryption = (b0 & 128) != 0;
        int ivSize = b0 & 127;
        CryptoInfo cryptoInfo = buffer.cryptoInfo;
        byte[] ivData = cryptoInfo.iv;
        if (ivData == null) {
            cryptoInfo.iv = new byte[16];
        } else {
            // Zeroing means an IV shorter than the array is padded with zeros.
            Arrays.fill(ivData, (byte) 0);
        }

        node = readBytes(node, offset, cryptoInfo.iv, ivSize);
        offset += ivSize;
        int subsampleCount = 1;
        if (subsampleEncryption) {
            scratch.reset(2);
            node = readBytes(node, offset, scratch.getData(), 2);
            offset += 2L;
            subsampleCount = scratch.readUnsignedShort();
        }

        int[] clearDataSizes = cryptoInfo.numBytesOfClearData;
        if (clearDataSizes == null || clearDataSizes.length < subsampleCount) {
            clearDataSizes = new int[subsampleCount];
        }

        int[] encryptedDataSizes = cryptoInfo.numBytesOfEncryptedData;
        if (encryptedDataSizes == null || encryptedDataSizes.length < subsampleCount) {
            encryptedDataSizes = new int[subsampleCount];
        }

        int totalSubsampleDataSize;
        if (subsampleEncryption) {
            // Each subsample entry is a 2-byte clear count followed by a 4-byte encrypted count.
            totalSubsampleDataSize = 6 * subsampleCount;
            scratch.reset(totalSubsampleDataSize);
            node = readBytes(node, offset, scratch.getData(), totalSubsampleDataSize);
            offset += totalSubsampleDataSize;
            scratch.setPosition(0);

            for (int i = 0; i < subsampleCount; ++i) {
                clearDataSizes[i] = scratch.readUnsignedShort();
                encryptedDataSizes[i] = scratch.readUnsignedIntToInt();
            }
        } else {
            clearDataSizes[0] = 0;
            // Without subsamples, all bytes after the header form one encrypted run: size 100 with
            // a 9-byte header (flag byte plus 8-byte IV) gives 91.
            encryptedDataSizes[0] = extrasHolder.size - (int) (offset - extrasHolder.offset);
        }

        TrackOutput.CryptoData cryptoData = Util.castNonNull(extrasHolder.cryptoData);
        cryptoInfo.set(subsampleCount, clearDataSizes, encryptedDataSizes, cryptoData.encryptionKey, cryptoInfo.iv, cryptoData.cryptoMode, cryptoData.encryptedBlocks, cryptoData.clearBlocks);
        totalSubsampleDataSize = (int) (offset - extrasHolder.offset);
        extrasHolder.offset += totalSubsampleDataSize;
        extrasHolder.size -= totalSubsampleDataSize;
        return node;
    }

    /**
     * 把从source这个[AllocationNode]开始、offset处的内容读入到target这个[ByteBuffer]中
     */
    public static AllocationNode copyOut(AllocationNode source, long offset, ByteBuffer target, int length) {
        AllocationNode node = source;

        // Precondition: offset lies within the chain; nodes ending at or before it are skipped.
        while (offset >= node.endPosition) {
            node = (AllocationNode) node.next;
        }

        while (true) {
            while (length > 0) {
                // With 100-byte nodes, copying 50 bytes from offset 80 takes 20 from the node
                // ending at 100, steps to the next node, then takes 30.
                int bytesCopied = Math.min(length, (int) (node.endPosition - offset));
                Allocation allocation = (Allocation) node.allocation;
                target.put(allocation.data, allocation.offset + (int) (offset - node.startPosition), bytesCopied);
                length -= bytesCopied;
                offset += bytesCopied;
                if (offset == node.endPosition) {
                    node = (AllocationNode) node.next;
                }
            }

            return node;
        }
    }

    /**
     * Same walk as copyOut but into a byte array, filled from index 0 at position length -
     * remaining.
     */
    public static AllocationNode readBytes(AllocationNode node, long absolutePosition, byte[] target, int length) {
        while (absolutePosition >= node.endPosition) {
            node = (AllocationNode) node.next;
        }

        int copied;
        for (int remaining = length; remaining > 0; ) {
            copied = Math.min(remaining, (int) (node.endPosition - absolutePosition));
            Allocation allocation = (Allocation) node.allocation;
            System.arraycopy(allocation.data, allocation.offset + (int) (absolutePosition - node.startPosition), target, length - remaining, copied);
            remaining -= copied;
            absolutePosition += copied;
            if (absolutePosition == node.endPosition) {
                node = (AllocationNode) node.next;
            }
        }

        return node;
    }

    /**
     * Gives allocations from fromNode up to writeNode back to the Allocator, including writeNode
     * when it has memory, and unlinks each node. With 100-byte nodes, fromNode at 0 and writeNode
     * at 300 give 3 allocations, or 4 if writeNode is initialized.
     */
    public final void releaseNodes(AllocationNode fromNode) {
        if (!fromNode.initialized) {
            return;
        }

        AllocationNode lastNodeToKeep = this.writeNode;
        boolean lastKeptNodeInitialized = lastNodeToKeep.initialized;
        int capacityIncrement = (int) (lastNodeToKeep.startPosition - fromNode.startPosition) / this.individualLength;
        int numAllocationsToRelease = capacityIncrement;
        if (lastKeptNodeInitialized) {
            numAllocationsToRelease = capacityIncrement + 1;
        }

        Allocation[] allocationsToRelease = new Allocation[numAllocationsToRelease];
        AllocationNode currentNode = fromNode;

        for (int i = 0; i < numAllocationsToRelease; ++i) {
            allocationsToRelease[i] = (Allocation) currentNode.allocation;
            currentNode.allocation = null;
            AllocationNode nextNode = (AllocationNode) currentNode.next;
            currentNode.next = null;
            currentNode = nextNode;
        }

        this.allocator.release(allocationsToRelease);
    }

    /**
     * Frees every node that ends at or before absolutePosition and keeps the one containing it; -1
     * leaves the chain alone.
     */
    public final void trimTo(long absolutePosition) {
        if (absolutePosition == -1L) {
            return;
        } else {
            AllocationNode firstNode;
            // With 100-byte nodes, trimTo(250) frees the nodes ending at 100 and 200 and keeps the
            // one spanning 200 to 300.
            while (absolutePosition >= this.firstNode.endPosition) {
                Allocator allocator = this.allocator;
                Allocation allocationToRelease = (Allocation) this.firstNode.allocation;
                allocator.release(allocationToRelease);
                firstNode = this.firstNode;
                firstNode.allocation = null;
                AllocationNode nextNode = (AllocationNode) firstNode.next;
                firstNode.next = null;
                this.firstNode = nextNode;
            }

            // readNode is moved up if it pointed into a freed node, so reading does not start in
            // released memory.
            if (this.readNode.startPosition < this.firstNode.startPosition) {
                this.readNode = this.firstNode;
                return;
            }
        }
    }

    /**
     * Gives writeNode memory if it has none, linking an empty successor that starts at its end,
     * and returns how much of length fits before that end. E.g. end 200, writePosition 150 and
     * length 80 return 50.
     */
    public final int preAppend(int length) {
        AllocationNode node = this.writeNode;
        if (!node.initialized) {
            Allocation allocation = this.allocator.allocate();
            AllocationNode nextNode = new AllocationNode(this.writeNode.endPosition, this.individualLength);
            node.allocation = allocation;
            node.next = nextNode;
            node.initialized = true;
        }

        return Math.min(length, (int) (this.writeNode.endPosition - this.writePosition));
    }
}
