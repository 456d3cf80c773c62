/*
 * A worker thread with two jobs picked by an integer: running the SimpleDecoder held in target, or
 * capturing microphone PCM and feeding it to an AudioEncoder. The constructor builds only the
 * decoder form (mode 2, decoder in target), while dispatch takes the mode as its argument, so the
 * caller picks the branch. Capture opens an AudioRecord and reads 1 KB blocks while the encoder's
 * flags allow it. If no block was captured at all, it writes up to five silent blocks so the
 * encoder still gets input.
 */
package com.rallevex.recgo;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.os.Process;

import com.google.android.exoplayer2.decoder.SimpleDecoder;

import java.nio.ByteBuffer;

// Left out of the build (build-excludes/P11-platform-library-copies.txt): the modes of WorkerThread that no file
// of the tree constructs: 2 runs ExoPlayer's SimpleDecoder loop (a copy of its decode thread; run() is private in
// the library), 1 captures the microphone into AudioEncoder, a class of another version (BaseMediaEncoder family)
// that the tree doesn't hold. Moved here verbatim from WorkerThread.java (lines 30-37, 77-81, 85-202 before the move).
final class WorkerThreadLibraryKinds extends Thread {
    /**
     * Set to 2 by the constructor; dispatch does not read it and uses its argument instead.
     */
    int mode;
    /**
     * A SimpleDecoder for mode 2 or an AudioEncoder for mode 1; each branch casts it to its own
     * type.
     */
    Object target;

    // ---- the mode 2 constructor
    /**
     * Fixes mode to 2 so run() hands the thread to the decoder's own loop.
     */
    WorkerThreadLibraryKinds(SimpleDecoder decoder) {
        // The name is what the thread shows in thread lists and dumps.
        super("ExoPlayer:SimpleDecoder");
        mode = 2;
        target = decoder;
    }

    // ---- run()'s dispatch of modes 2 and 1
    void dispatch(int i) {
        // 0 does nothing, 1 captures audio, and every other value, 2 included, runs the decoder.
        if (i == 0) {
        } else if (i != 1) {
            ((SimpleDecoder)target).run();
        } else {
            captureAudio();
        }
    }

	/**
	 * 捕获音频
	 */
	private void captureAudio() {
		// Raises the thread to a near-urgent audio priority so reads keep up with the recorder.
		Process.setThreadPriority(-19);
		// Counts the blocks handed to the encoder. It decides afterwards whether silence is
		// written, so it stays 0 both when no AudioRecord opened and when every read came back
		// empty.
		int recordedFrames = 0;

		// 采集参数
		int sampleRate = 44100;
		int channelConfig = AudioFormat.CHANNEL_IN_MONO;
		// Mono 16-bit at 44100 Hz is 88200 bytes a second, so each 1024-byte block holds 512
		// samples, about 11.6 ms of sound.
		int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
		// Cast before the try, so a target that is not an AudioEncoder throws here rather than
		// inside the catch that ignores errors.
		AudioEncoder encoder = (AudioEncoder) target;

		try {
			// For an unsupported combination this returns a negative error code, which is below 25
			// KB and leaves the recommended size unchanged.
			int bufferSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioFormat);

			int recommendedBufferSize = 25 * 1024; // 25KB

			// When the system minimum is larger, round it up to whole KB and double it; a
			// 30000-byte minimum gives (29+1)*1024*2 = 61440.
			if (recommendedBufferSize < bufferSize) {
				// 推荐的缓冲区小于系统要求的最小值时，按系统要求的值向上取整并加倍
				recommendedBufferSize = ((bufferSize / 1024) + 1) * 1024 * 2;
			}

			// Only the first five entries are read, so the array must hold at least five.
			// Otherwise the index throws, the outer catch ignores it, and the silence path
			// follows.
			int[] audioSources = AudioEncoder.audioSources;
			AudioRecord audioRecord = null;
			// Tries the first five audio sources in order and keeps the first that initializes; a
			// constructor exception or an uninitialized state moves on to the next.
			for (int index = 0; index < 5; index++) {
				int sourceValue = audioSources[index];
				try {
					audioRecord = new AudioRecord(
							sourceValue,              // 音源
							sampleRate,               // 采样率
							channelConfig,            // 声道
							audioFormat,              // 格式
							recommendedBufferSize     // 缓冲区大小
					);

					// A record that constructs but is not STATE_INITIALIZED counts as a failure,
					// like a thrown exception.
					if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
						audioRecord = null;
					}
				} catch (Exception e) {
					audioRecord = null;
				}
				if (audioRecord != null) {
					break;
				}
			}

			if (audioRecord != null) {
				try {
					// If the encoder is not running here, the record is released without ever
					// starting. recordedFrames stays 0, and the silence loop, which checks the
					// same flag, writes nothing either.
					if (encoder.isRunning) {
						// Direct, because AudioRecord.read(ByteBuffer, int) needs a direct buffer.
						ByteBuffer mic_byte_buffer = ByteBuffer.allocateDirect(1024);

						audioRecord.startRecording();
						try {
							// Recording stops as soon as the encoder stops, pauses or is asked to
							// stop.
							while (encoder.isRunning && !encoder.isPaused && !encoder.stopRequested) {
								mic_byte_buffer.clear();

								// This read fills the buffer without moving its position, which is
								// why the position is set and flipped by hand below. A result of
								// zero or a negative error code is skipped, and the loop checks
								// the flags again.
								int data = audioRecord.read(mic_byte_buffer, 1024);

								if (data > 0) {
									// Sets the limit to the bytes actually read so encode() sees
									// only valid data.
									mic_byte_buffer.position(data);
									mic_byte_buffer.flip();

									// The timestamp is taken per block, after its read has
									// returned.
									encoder.encode(encoder.getPTSUs(), data, mic_byte_buffer);
									encoder.frameAvailableSoon();
									recordedFrames++;
								}
							}

							// One last signal so the encoder drains whatever was queued before the
							// loop ended.
							encoder.frameAvailableSoon();
						} finally {
							// Stops the record even when encode throws; release follows in the
							// outer finally, so stop always comes before release.
							audioRecord.stop();
						}
					}
				} finally {
					audioRecord.release();
				}
			}
		} catch (Exception ignored) {
		}

		// 没有采集到数据时写入静音帧
		if (recordedFrames == 0) {
			ByteBuffer bb = ByteBuffer.allocateDirect(1024);
			int i = 0;
			// At most five blocks, about 58 ms of audio at the rates above, with a 50 ms pause
			// after each. The loop ends early when the encoder stops running or encode throws.
			while (encoder.isRunning && i < 5) {
				// A new direct buffer is zero-filled; position then flip exposes all 1024 bytes as
				// silence.
				bb.position(1024);
				bb.flip();
				try {
					encoder.encode(encoder.getPTSUs(), 1024, bb);
					encoder.frameAvailableSoon();
				} catch (Exception e) {
					break;
				}
				// wait needs the monitor of this thread object, so the pause sits inside
				// synchronized(this). An interrupt only ends that pause early, and the block is
				// still counted.
				synchronized (this) {
					try {
						wait(50);
					} catch (InterruptedException ignored) {
					}
					i++;
				}
			}
		}

	}
}
