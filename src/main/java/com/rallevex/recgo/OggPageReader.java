/*
 * Parses Ogg page headers from an extractor input by peeking, so readPageHeader never moves the
 * read position, and scans forward to the next capture pattern. readPageHeader fills the public
 * header fields and the lace table for one page, and callers then use headerSize and payloadSize
 * to know how many bytes to consume. skipToNextPage moves the real position to the next page
 * start, or to the limit or end of input when there is none. The scratch buffer and fields are
 * shared between calls.
 */
package com.rallevex.recgo;

import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.ParsableByteArray;

import java.io.EOFException;
import java.io.IOException;

/** A reader for Ogg pages. */
public final class OggPageReader {

  /**
   * Has one entry per segment, and 255 is the largest count a one-byte field allows, so indexes up
   * to segmentCount-1 always fit.
   */
  public final int[] laceValues = new int[255];

  /**
   * Sized 255 so it can hold either the 27-byte fixed header or a full segment table.
   */
  public final ParsableByteArray scratch = new ParsableByteArray(255);

  public int headerType;
  public long granulePosition;
  public int segmentCount;
  public int headerSize;
  public int payloadSize;

  public boolean readPageHeader(ExtractorInput input, boolean quiet)
      throws IOException {
    // Clearing first means a false return leaves every field at zero instead of values from an
    // earlier page.
    headerType = 0;
    granulePosition = 0;
    segmentCount = 0;
    headerSize = 0;
    payloadSize = 0;

    scratch.reset(27);
    boolean success;
    try {
      // With quiet set, peekFully reports end of input by returning false; the catch handles an
      // end of input that still arrives as an exception.
      success = input.peekFully(scratch.getData(), 0, 27, quiet);
    } catch (EOFException e) {
      if (!quiet) {
        throw e;
      }
      success = false;
    }

    // 0x4f676753 is the "OggS" capture pattern
    if (!success || (scratch.readUnsignedInt() != 0x4f676753)) {
      return false;
    }

    // Only stream structure revision 0 is accepted.
    if (scratch.readUnsignedByte() != 0) {
      if (quiet) {
        return false;
      } else {
        throw new ParserException("unsupported bit stream revision");
      }
    }
    headerType = scratch.readUnsignedByte();
    granulePosition = scratch.readLittleEndianLong();
    scratch.readLittleEndianUnsignedInt(); // serial number
    scratch.readLittleEndianUnsignedInt(); // page sequence number
    scratch.readLittleEndianUnsignedInt(); // checksum
    segmentCount = scratch.readUnsignedByte();
    // 27 fixed bytes plus one lace byte per segment, so 3 segments give a 30-byte header.
    headerSize = 27 + segmentCount;

    scratch.reset(segmentCount);
    // Continues the peek after the 27 bytes, without the quiet flag, so a truncated segment table
    // throws.
    input.peekFully(scratch.getData(), 0, segmentCount);
    for (int i = 0; i < segmentCount; i++) {
      laceValues[i] = scratch.readUnsignedByte();
      // Payload is the sum of the lace values: laces 255, 255 and 10 give 520 bytes.
      payloadSize += laceValues[i];
    }

    return true;
  }

  public boolean skipToNextPage(ExtractorInput input, long limit)
      throws IOException {
    // Requires no pending peek, since each step peeks 4 bytes starting at the read position.
    Assertions.checkArgument(input.getPosition() == input.getPeekPosition());
    scratch.reset(4);
    // A full 4-byte pattern must fit before the limit; -1 means no limit.
    while (limit == -1L || input.getPosition() + 4 < limit) {
      boolean readEof;
      try {
        readEof = !input.peekFully(scratch.getData(), 0, 4, true);
      } catch (EOFException e) {
        readEof = true;
      }
      if (readEof) {
        break;
      }
      scratch.setPosition(0);
      if (scratch.readUnsignedInt() == 0x4f676753) {
        // Leaves the read and peek positions both at the page start, ready for readPageHeader.
        input.resetPeekPosition();
        return true;
      } else {
        // Advancing a single byte finds a pattern starting at any offset.
        input.skipFully(1);
      }
    }
    // When no pattern is found, the rest of the input up to the limit is skipped byte by byte and
    // false is returned.
    while (limit == -1L || input.getPosition() < limit) {
      // Skipped data, but can't find capture pattern
      if (input.skip(1) == -1) {
        break;
      }
    }
    return false;
  }
}
