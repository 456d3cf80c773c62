/*
 * Records from two AudioRecord sources, the mic and the playback record, and mixes them into
 * single 16-bit PCM buffers for the listener. Each record's periodic callback reads into a pooled
 * buffer and appends it to that record's queue. Whenever both queues hold data, readLock is
 * notified. mixBuffers pairs one buffer from each queue, applies an adaptive gain to the mic, adds
 * half the playback signal and hands the result on. setBufferSize must run before start, because
 * it sets the allocation size and registers the callbacks.
 */
package com.rallevex.recgo;

import android.media.AudioRecord;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;
import java.util.concurrent.ConcurrentLinkedDeque;

public final class DualAudioRecorder extends AudioRecorder implements AudioRecord.OnRecordPositionUpdateListener {
	public final AudioRecord micRecord;
	public final AudioRecord playbackRecord;
	/**
	 * Receives the Throwable and a stats summary whenever a periodic callback fails.
	 */
	public final SwitchFunction2 errorReporter;
	public final ConcurrentLinkedDeque micQueue;
	public final ConcurrentLinkedDeque playbackQueue;
	/**
	 * Pool of free buffers shared by both records and the mixer; obtainBuffer takes from it before
	 * allocating.
	 */
	public final ConcurrentLinkedDeque singleBufferQueue;
	public final MixAudioCounter stats;
	/**
	 * Notified when both source queues are non-empty, and again on release, so any thread waiting
	 * on it wakes.
	 */
	public final Object readLock;
	/**
	 * Guards the one-time alignment of the two queues after start, so only one of the two
	 * callbacks pads them.
	 */
	public final Object pairLock;
	public final Thread readerThread;
	/**
	 * Gain that the adaptive gain drifts back toward after clipping lowers it.
	 */
	public final float minGain;
	/**
	 * Amplified mic samples are clamped to half the 16-bit range, leaving room for the halved
	 * playback sample. For example, 16383 + 32767/2 = 32766 and -16384 + -32768/2 = -32768, both
	 * within a short.
	 */
	public final float maxSample;
	public final float minSample;
	public int bufferSize;
	public float gain;
	/**
	 * Set by start and cleared by the first callback that finds the other queue non-empty, marking
	 * that the queues still need aligning.
	 */
	public boolean started;
	/**
	 * True after stop, so the next start resumes recording without starting readerThread again,
	 * since a Thread can only be started once.
	 */
	public boolean restarting;

	/**
	 * Set by release and checked first in every callback; volatile because the callbacks run on
	 * other threads.
	 */
	public volatile boolean stopped;

	public DualAudioRecorder(AudioRecord micRecord , AudioRecord playbackRecord , SwitchFunction2 switchFunction2) {
		super(4);
		this.micRecord = micRecord;
		this.playbackRecord = playbackRecord;
		this.errorReporter = switchFunction2;
		this.micQueue = new ConcurrentLinkedDeque();
		this.playbackQueue = new ConcurrentLinkedDeque();
		this.singleBufferQueue = new ConcurrentLinkedDeque();
		MixAudioCounter counter = new MixAudioCounter();
		counter.micCallbackCount = 0;
		counter.playerCallbackCount = 0;
		counter.mixCount = 0;
		counter.bufferCreateCount = 0;
		counter.pauseCount = 0;
		counter.pauseStart = false;
		counter.paused = false;
		counter.stopped = false;
		counter.releaseStart = false;
		counter.released = false;
		this.stats = counter;
		Object obj = new Object();
		this.readLock = obj;
		this.pairLock = new Object();
		this.readerThread = new Thread(new TaskRunnable2(13, this));

		this.minGain = 4.0f;
		this.gain = 4.0f;
		this.maxSample = 16383.5f;
		this.minSample = -16384.0f;
	}

	@Override
	public final int getRecordingState() {
		// Reported state comes from the playback record only.
		return this.playbackRecord.getRecordingState();
	}

	@Override
	public final int getState() {
		return this.playbackRecord.getState();
	}

	@Override
	public final String getStateMessage() {
		int state = this.micRecord.getState();
		int recordingState = this.micRecord.getRecordingState();
		int state2 = this.playbackRecord.getState();
		int recordingState2 = this.playbackRecord.getRecordingState();
		StringBuilder sb = new StringBuilder();
		sb.append("mic state: ");
		sb.append(state);
		sb.append(", recording state: ");
		sb.append(recordingState);
		sb.append("; playback state ");
		sb.append(state2);
		sb.append(", recording state: ");
		sb.append(recordingState2);
		return sb.toString();
	}

	@Override
	public final void release() {
		// stopped is set before the records are released so callbacks that arrive late return at
		// once. Then readLock is notified to wake any waiter, and the queues are emptied.
		this.stats.releaseStart = true;
		this.stopped = true;
		this.restarting = false;
		this.micRecord.release();
		this.playbackRecord.release();
		synchronized (this.readLock) {
			this.readLock.notifyAll();
		}

		this.micQueue.clear();
		this.playbackQueue.clear();
		this.singleBufferQueue.clear();
		this.stats.released = true;
	}

	@Override
	public final void setBufferSize(final int i) {
		this.bufferSize = i;
		this.micRecord.setRecordPositionUpdateListener(this);
		this.playbackRecord.setRecordPositionUpdateListener(this);
	}

	@Override
	public final int setPositionNotificationPeriod(final int i) {
		// Both records get the same period so their callbacks arrive at matching rates; only the
		// playback record's result is returned.
		this.micRecord.setPositionNotificationPeriod(i);
		return this.playbackRecord.setPositionNotificationPeriod(i);
	}

	@Override
	public final void start() {
		this.started = true;
		this.micRecord.startRecording();
		this.playbackRecord.startRecording();
		if (this.restarting) {
			this.restarting = false;
		} else {
			this.readerThread.start();
		}

		MixAudioCounter stats = this.stats;
		stats.pauseStart = false;
		stats.paused = false;
	}

	@Override
	public final void stop(final boolean z) {
		MixAudioCounter stats = this.stats;
		stats.pauseCount++;
		stats.pauseStart = true;
		if (!z) {
			stats.stopped = true;
		}

		// The playback record is stopped only while its state is AudioRecord.STATE_INITIALIZED
		// (1).
		if (this.playbackRecord.getState() == 1) {
			this.playbackRecord.stop();
		}

		this.micRecord.stop();
		this.micQueue.clear();
		this.playbackQueue.clear();
		this.restarting = true;
		stats.paused = true;
	}

	@Override
	public final void onMarkerReached(AudioRecord audioRecord) {

	}

	@Override
	public final void onPeriodicNotification(final AudioRecord audioRecord) {
		ConcurrentLinkedDeque concurrentLinkedDeque;
		try {
			if (this.stopped) {
				return;
			}

			if (audioRecord.equals(micRecord)) {
				MixAudioCounter stats = this.stats;
				stats.micCallbackCount++;
				concurrentLinkedDeque = micQueue;
			} else {
				MixAudioCounter stats = this.stats;
				stats.playerCallbackCount++;
				concurrentLinkedDeque = this.playbackQueue;
			}

			EncoderInputBuffer obtainBuffer = this.obtainBuffer();
			// Reading into a ByteBuffer leaves its position unchanged, so the samples start at
			// index 0, where mixBuffers reads them.
			int read = audioRecord.read(obtainBuffer.data, obtainBuffer.data.remaining());
			if (read > 0) {
				obtainBuffer.size = read;
			} else {
				this.recycleBuffer(obtainBuffer);
				obtainBuffer = null;
			}

			// On the first pair of callbacks, pad the shorter queue with empty buffers so both sources line up.
			if (this.started && obtainBuffer != null && (!this.micQueue.isEmpty() && !audioRecord.equals(this.micRecord) || !this.playbackQueue.isEmpty() && audioRecord.equals(this.micRecord))) {
				// started is checked again under the lock so only one callback pads. For example,
				// with mic holding 3 buffers and playback 0 on a playback callback, three empty
				// buffers go into playback, and then the new buffer is appended after them.
				synchronized (this.pairLock) {
					if (this.started) {
						this.started = false;
						if (this.micQueue.size() > this.playbackQueue.size()) {
							while (this.micQueue.size() > this.playbackQueue.size()) {
								final ConcurrentLinkedDeque concurrentLinkedDeque2 = this.playbackQueue;
								final EncoderInputBuffer obtainBuffer2 = this.obtainBuffer();
								obtainBuffer2.data.clear();
								obtainBuffer2.size = 0;
								concurrentLinkedDeque2.add(obtainBuffer2);
							}
						} else {
							while (this.playbackQueue.size() > this.micQueue.size()) {
								final ConcurrentLinkedDeque concurrentLinkedDeque3 = this.micQueue;
								final EncoderInputBuffer obtainBuffer3 = this.obtainBuffer();
								obtainBuffer3.data.clear();
								obtainBuffer3.size = 0;
								concurrentLinkedDeque3.add(obtainBuffer3);
							}
						}
					}
				}
			}

			if (obtainBuffer != null) {
				concurrentLinkedDeque.add((Object)obtainBuffer);
			}

			if (!this.micQueue.isEmpty() && !this.playbackQueue.isEmpty()) {
				synchronized (this.readLock) {
					this.readLock.notify();
				}
			}
		} catch (final Throwable t) {
			// Failures are logged and reported with the stats and all three queue sizes, instead
			// of being thrown back into the AudioRecord callback.
			t.printStackTrace();
			this.errorReporter.invoke((Object)t, (Object)("fail on PeriodicNotification, " + this.stats.describe(this.singleBufferQueue.size(), this.micQueue.size(), this.playbackQueue.size())));
		}
	}

	/**
	 * Reuses a pooled buffer, cleared for writing, or else allocates a direct buffer of bufferSize
	 * bytes and counts the allocation. Little-endian order matters because asShortBuffer inherits
	 * it when mixBuffers reads 16-bit samples.
	 */
	public final EncoderInputBuffer obtainBuffer() {
		EncoderInputBuffer encoderInputBuffer = (EncoderInputBuffer) singleBufferQueue.poll();
		if (encoderInputBuffer != null) {
			encoderInputBuffer.data.clear();

		} else {
			final ByteBuffer allocateDirect = ByteBuffer.allocateDirect(this.bufferSize);
			this.stats.bufferCreateCount++;
			allocateDirect.order(ByteOrder.LITTLE_ENDIAN);
			encoderInputBuffer = new EncoderInputBuffer(0L, 0, allocateDirect);

			encoderInputBuffer.supplementalData = new ForwardingFunction(1, this, DualAudioRecorder.class, "onBufferRecycler", "onBufferRecycler(Lcom/rallevex/codec/EncoderInputBuffer;)V", 0,0 ,1);
		}

		return encoderInputBuffer;
	}

	/**
	 * A zero-size buffer on either side, such as a padding buffer, is recycled and the other side
	 * passes through unmixed.
	 */
	public final void mixBuffers() {

		final EncoderInputBuffer encoderInputBuffer = (EncoderInputBuffer) this.micQueue.poll();
		final EncoderInputBuffer encoderInputBuffer2 = (EncoderInputBuffer) this.playbackQueue.poll();
		if (encoderInputBuffer == null || encoderInputBuffer2 == null) return;

		LambdaDispatcher lambdaDispatcher;
		if (encoderInputBuffer.size == 0) {
			this.recycleBuffer(encoderInputBuffer);
			lambdaDispatcher = (LambdaDispatcher) listener;
			if (lambdaDispatcher != null) {
				lambdaDispatcher.invoke(encoderInputBuffer2);
			}

		}
		else {
			if (encoderInputBuffer2.size == 0) {
				this.recycleBuffer(encoderInputBuffer2);
				lambdaDispatcher = (LambdaDispatcher) listener;
				if (lambdaDispatcher != null) {
					lambdaDispatcher.invoke(encoderInputBuffer);
				}

				return;
			}

			final ShortBuffer asShortBuffer = encoderInputBuffer.data.asShortBuffer();
			final ShortBuffer asShortBuffer2 = encoderInputBuffer2.data.asShortBuffer();
			final EncoderInputBuffer obtainBuffer = this.obtainBuffer();
			final ShortBuffer asShortBuffer3 = obtainBuffer.data.asShortBuffer();
			// size counts bytes, so min / 2 samples are mixed. For example, 4096 and 3840 bytes
			// mix 1920 samples, and the result's size is 3840.
			final int min = Math.min(encoderInputBuffer.size, encoderInputBuffer2.size);

			// Amplify the mic sample with an adaptive, clipping-limited gain and add half of the playback sample.
			for (int i = 0; i < min / 2; ++i) {
                float v = ((Short) asShortBuffer.get(i)) * gain;
                if (v > maxSample) {
                    // With gain 4 and a mic sample of 8000, v is 32000, which is above 16383.5.
                    // gain becomes 16383.5 / 8000 - 0.2 ≈ 1.85, v is clamped, and later samples
                    // move gain 1/32 of the remaining gap back toward 4.
                    gain = (maxSample / ((short) asShortBuffer.get(i))) - 0.2f;
                    v = maxSample;
                }
                if (v < minSample) {
                    gain = (minSample / ((short) asShortBuffer.get(i))) - 0.2f;
                    v = minSample;
                }
                if (gain < minGain) gain +=  (minGain - gain)/32 ;
				// The playback sample is halved with integer division, and the amplified mic value
				// is truncated to an int before the two are added.
				asShortBuffer3.put(i, (short)((int)v + asShortBuffer2.get(i) / 2));
			}

			obtainBuffer.size = min;
			lambdaDispatcher = (LambdaDispatcher) listener;
			if (lambdaDispatcher != null) {
				lambdaDispatcher.invoke(obtainBuffer);
			}

			// Both inputs return to the pool only after the listener has received the mixed
			// buffer.
			this.recycleBuffer(encoderInputBuffer);
			this.recycleBuffer(encoderInputBuffer2);
		}
	}


	public final void recycleBuffer(final EncoderInputBuffer encoderInputBuffer) {
		// Buffers are not cleared here; obtainBuffer clears them when they are reused.
		this.singleBufferQueue.add(encoderInputBuffer);
	}
}
