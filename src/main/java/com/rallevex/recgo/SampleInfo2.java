package com.rallevex.recgo;

import android.media.MediaCodec;

/**
 * Mutable holder for a sample's metadata and its crypto info.
 */
public final class SampleInfo2 {

	/**
	 * One CryptoInfo per holder, reused rather than replaced, since the field is final.
	 */
	public final MediaCodec.CryptoInfo cryptoInfo = new MediaCodec.CryptoInfo();

	public int bufferIndex;
	public int sampleSize;
	public long presentationTimeUs;
	public int flags;
	public int trackIndex;
}
