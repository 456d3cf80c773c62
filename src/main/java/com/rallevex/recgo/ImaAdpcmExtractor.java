/*
 * Decodes IMA ADPCM audio blocks from a WAV-style data chunk into 16-bit PCM for an ExoPlayer
 * track. The constructor validates the block layout and sizes its buffers. init publishes the seek
 * map and output format, and reset sets the base timestamp after a seek. read is called
 * repeatedly: it pulls whole blocks, decodes them into outputBuffer and appends the PCM to the
 * track. Appended PCM stays uncommitted until outputBlock turns a run of it into one timestamped
 * sample of at most maxBlockSize frames.
 */
package com.rallevex.recgo;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.extractor.ExtractorOutput;
import com.google.android.exoplayer2.extractor.TrackOutput;
import com.google.android.exoplayer2.util.ParsableByteArray;
import com.google.android.exoplayer2.util.Util;

import java.io.IOException;

public final class ImaAdpcmExtractor implements StreamExtractor {
   public final AudioHeader header;
   public final Format outputFormat;
   public final int maxBlockSize;
   public final int framesPerBlock;
   public final byte[] blockBuffer;
   public final ParsableByteArray outputBuffer;
   public final ExtractorOutput extractorOutput;
   public final TrackOutput trackOutput;
   /**
    * Timestamp of the first frame after the last reset.
    */
   public long baseTimeUs;
   /**
    * Counts PCM bytes already passed to sampleData but not yet committed by outputBlock.
    */
   public int pendingSamples;
   /**
    * Count of encoded bytes read into blockBuffer and not yet decoded.
    */
   public int pendingBytes;
   /**
    * Counts PCM frames committed since reset; each sample's timestamp is derived from it.
    */
   public long blocksWritten;
   /**
    * 89 step sizes indexed 0 to 88; every step index in read is clamped to that range.
    */
   public static final int[] STEP_TABLE = new int[]{
           7, 8, 9, 10, 11, 12, 13, 14, 16, 17,
           19, 21, 23, 25, 28, 31, 34, 37, 41, 45,
           50, 55, 60, 66, 73, 80, 88, 97, 107, 118,
           130, 143, 157, 173, 190, 209, 230, 253, 279, 307,
           337, 371, 408, 449, 494, 544, 598, 658, 724, 796,
           876, 963, 1060, 1166, 1282, 1411, 1552, 1707, 1878, 2066,
           2272, 2499, 2749, 3024, 3327, 3660, 4026, 4428, 4871, 5358,
           5894, 6484, 7132, 7845, 8630, 9493, 10442, 11487, 12635, 13899,
           15289, 16818, 18500, 20350, 22385, 24623, 27086, 29794, 32767};
   /**
    * Step index adjustment for each 4-bit code; the upper eight entries repeat the lower eight, so
    * the sign bit does not change the adjustment.
    */
   public static final int[] INDEX_TABLE = new int[]{-1, -1, -1, -1, 2, 4, 6, 8, -1, -1, -1, -1, 2, 4, 6, 8};

   public ImaAdpcmExtractor(ExtractorOutput extractorOutput, TrackOutput trackOutput, AudioHeader header) throws ParserException {
      this.extractorOutput = extractorOutput;
      this.trackOutput = trackOutput;
      this.header = header;
      // Each output sample targets a tenth of a second of frames, at least one: 44100 Hz gives
      // 4410.
      this.maxBlockSize = Math.max(1, header.sampleRate / 10);
      ParsableByteArray extraData = new ParsableByteArray(header.extraData);
      // The first 16-bit field of extraData is skipped; the second is taken as frames per block.
      extraData.readLittleEndianUnsignedShort();
      this.framesPerBlock = extraData.readLittleEndianUnsignedShort();
      // Each channel spends 4 header bytes and the rest at bitsPerSample per frame, plus one frame
      // from the header sample; stereo 4-bit with blockSize 1024 gives (1024-8)*8/8+1 = 1017.
      int expectedFramesPerBlock = (header.blockSize - header.numChannels * 4) * 8 / (header.bitsPerSample * header.numChannels) + 1;
      if (this.framesPerBlock != expectedFramesPerBlock) {
         throw new ParserException("Expected frames per block: " + expectedFramesPerBlock + "; got: " + this.framesPerBlock);
      } else {
         // Buffers hold enough whole blocks for one output sample: ceil(4410/1017) = 5 blocks, so
         // blockBuffer gets 5120 bytes and outputBuffer 5*1017*2*2 = 20340 bytes in the stereo
         // example.
         int blocksPerSample = Util.ceilDivide(this.maxBlockSize, this.framesPerBlock);
         this.blockBuffer = new byte[header.blockSize * blocksPerSample];
         this.outputBuffer = new ParsableByteArray(blocksPerSample * this.framesPerBlock * header.numChannels * 2);
         // Bitrate counts encoded bits, 44100*1024*8/1017 = 355228 bit/s in the example; output is
         // 16-bit PCM, so the maximum input size is frames times channels times two bytes.
         int bitrate = header.sampleRate * header.blockSize * 8 / this.framesPerBlock;
         this.outputFormat = (new Format.Builder()).setSampleMimeType("audio/raw")
                 .setAverageBitrate(bitrate).setPeakBitrate(bitrate)
                 .setMaxInputSize(this.maxBlockSize * header.numChannels * 2)
                 .setChannelCount(header.numChannels).setSampleRate(header.sampleRate)
                 .setPcmEncoding(2).build();
      }
   }

   @Override
   public final void init(int dataStartPosition, long dataEndPosition) {
      // Seeking is delegated to BlockSeekMap over the data range, and the output format is
      // declared here, before read starts appending data.
      BlockSeekMap seekMap = new BlockSeekMap(this.header, this.framesPerBlock, dataStartPosition, dataEndPosition);
      this.extractorOutput.seekMap(seekMap);
      this.trackOutput.format(this.outputFormat);
   }

   @Override
   public final void reset(long timeUs) {
      // Used after a seek: the pending input and uncommitted PCM counters are zeroed and
      // timestamps restart from timeUs.
      this.pendingBytes = 0;
      this.baseTimeUs = timeUs;
      this.pendingSamples = 0;
      this.blocksWritten = 0L;
   }

   @Override
   public final boolean read(ExtractorInput input, long bytesLeft) throws IOException {
      // Reads only as many whole blocks as are needed to fill one output sample, counting frames
      // already buffered: with 1000 frames pending, ceil(3410/1017) = 4 blocks, 4096 bytes.
      int pendingFrames = this.pendingSamples / (this.header.numChannels * 2);
      int targetBytes = Util.ceilDivide(this.maxBlockSize - pendingFrames, this.framesPerBlock) * this.header.blockSize;
      // A bytesLeft of zero means the data chunk is exhausted; a read returning -1 also ends
      // input.
      boolean endOfInput = bytesLeft == 0L;

      while(!endOfInput && this.pendingBytes < targetBytes) {
         // Each read is capped by bytesLeft so it never crosses the end of the data chunk.
         int readLength = (int)Math.min((long)(targetBytes - this.pendingBytes), bytesLeft);
         int bytesRead = input.read(this.blockBuffer, this.pendingBytes, readLength);
         if (bytesRead == -1) {
            endOfInput = true;
         } else {
            this.pendingBytes += bytesRead;
         }
      }

      // Only complete blocks are decoded; a partial block stays counted in pendingBytes.
      int blockCount = this.pendingBytes / this.header.blockSize;
      if (blockCount > 0) {
         int blockIndex = 0;

         // Decode each complete IMA ADPCM block into 16-bit little-endian PCM, channel by channel.
         while(blockIndex < blockCount) {
            for(int channel = 0; channel < this.header.numChannels; ++channel) {
               // Block layout is one 4-byte header per channel, then the channels' data
               // interleaved in 4-byte chunks; dataOffset is where this channel's first chunk
               // starts.
               int headerOffset = blockIndex * this.header.blockSize + channel * 4;
               int dataOffset = headerOffset + this.header.numChannels * 4;
               // Stereo with blockSize 1024 gives 508 data bytes per channel, 1016 nibbles, which
               // with the header sample make the 1017 frames.
               int dataBytesPerChannel = this.header.blockSize / this.header.numChannels - 4;
               // Header bytes 0 and 1 are the little-endian starting sample and byte 2 is the step
               // index, clamped to 88; byte 3 is not read.
               short predictedSample = (short)((this.blockBuffer[headerOffset + 1] & 255) << 8 | this.blockBuffer[headerOffset] & 255);
               int stepIndex = Math.min(this.blockBuffer[headerOffset + 2] & 255, 88);
               int step = STEP_TABLE[stepIndex];
               // The header sample is the block's first output frame; output is interleaved, so
               // each later frame of this channel advances by numChannels*2 bytes.
               int outputIndex = (blockIndex * this.framesPerBlock * this.header.numChannels + channel) * 2;
               this.outputBuffer.getData()[outputIndex] = (byte)(predictedSample & 255);
               this.outputBuffer.getData()[outputIndex + 1] = (byte)(predictedSample >> 8);

               for(int nibbleIndex = 0; nibbleIndex < 2 * dataBytesPerChannel; ++nibbleIndex) {
                  // Every 8 nibbles move to the channel's next 4-byte chunk, numChannels*4 bytes
                  // further on; stereo nibble 9 reads byte 0 of the second chunk at dataOffset+8,
                  // high half.
                  int encodedByte = this.blockBuffer[dataOffset + 4 * (nibbleIndex / 8) * this.header.numChannels + nibbleIndex / 2 % 4] & 255;
                  // Low nibble first, then high.
                  int nibble = nibbleIndex % 2 == 0 ? encodedByte & 15 : encodedByte >> 4;
                  // Magnitude is (2m+1)*step/8 with m the low three bits and bit 3 the sign: step
                  // 7 with nibble 3 gives 49>>3 = 6, and nibble 11 gives -6.
                  int delta = (2 * (nibble & 7) + 1) * step >> 3;
                  if ((nibble & 8) != 0) {
                     delta = -delta;
                  }

                  // Clamping keeps the prediction in 16-bit range before it is stored.
                  predictedSample = (short) Util.constrainValue(predictedSample + delta, -32768, 32767);
                  outputIndex += this.header.numChannels * 2;
                  this.outputBuffer.getData()[outputIndex] = (byte)(predictedSample & 255);
                  this.outputBuffer.getData()[outputIndex + 1] = (byte)(predictedSample >> 8);
                  // The step index follows the full nibble and is clamped to the table's 0 to 88.
                  stepIndex = Util.constrainValue(stepIndex + INDEX_TABLE[nibble], 0, 88);
                  step = STEP_TABLE[stepIndex];
               }
            }

            ++blockIndex;
         }

         // Two bytes per channel for each decoded frame.
         int outputSize = blockCount * this.framesPerBlock * 2 * this.header.numChannels;
         this.outputBuffer.setPosition(0);
         this.outputBuffer.setLimit(outputSize);
         // Decoded blocks are removed from the pending input count.
         this.pendingBytes -= blockCount * this.header.blockSize;
         int written = this.outputBuffer.limit();
         this.trackOutput.sampleData(this.outputBuffer, written);
         // Appended PCM is held until committed; once maxBlockSize frames are present, exactly
         // that many are committed and any remainder waits for the next call or the end of input.
         this.pendingSamples += written;
         int bufferedFrames = this.pendingSamples / (this.header.numChannels * 2);
         if (bufferedFrames >= this.maxBlockSize) {
            this.outputBlock(this.maxBlockSize);
         }
      }

      // At the end of input whatever PCM is left is committed as a final, shorter sample.
      if (endOfInput) {
         int remainingFrames = this.pendingSamples / (this.header.numChannels * 2);
         if (remainingFrames > 0) {
            this.outputBlock(remainingFrames);
         }
      }

      return endOfInput;
   }

   /**
    * Commits the oldest frameCount frames of appended PCM as one key-frame sample. Its time is
    * baseTimeUs plus committed frames over the sample rate: after 4410 frames at 44100 Hz it is
    * baseTimeUs + 100000 us. The offset counts the bytes appended after this sample, which stay
    * pending.
    */
   public final void outputBlock(int frameCount) {
      long timeUs = this.baseTimeUs + Util.scaleLargeTimestamp(this.blocksWritten, 1000000L, (long)this.header.sampleRate);
      int size = frameCount * 2 * this.header.numChannels;
      int offset = this.pendingSamples - size;
      this.trackOutput.sampleMetadata(timeUs, 1, size, offset, null);
      this.blocksWritten += frameCount;
      this.pendingSamples -= size;
   }
}
