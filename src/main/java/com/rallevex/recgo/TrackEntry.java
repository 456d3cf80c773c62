/*
 * Mutable record of one track's parsed properties: identity, codec data, language, video size and
 * projection, color and mastering metadata, audio format, timing, encryption, and the TrackOutput
 * that receives its samples. All fields are public and are set from outside. Only getCodecPrivate
 * holds logic.
 */
package com.rallevex.recgo;

import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.drm.DrmInitData;
import com.google.android.exoplayer2.extractor.TrackOutput;

public final class TrackEntry {

	public String name;
	public int number;
	public int type;
	public boolean forced;
	public boolean hasColorInfo;
	public DrmInitData drmInitData;
	public String codecId;
	public byte[] codecPrivate;
	public String language;
	public boolean audioDescription;
	public int blockAddIdType;

	public int width;
	public int height;
	public int displayWidth;
	public int displayHeight;
	public int displayUnit;
	public int projectionType;
	public int stereoMode;
	public float projectionPitch;
	public float projectionYaw;
	
	public float projectionRoll;
	public byte[] projectionData;
	public int colorSpace;
	public int colorTransfer;
	public int colorRange;
	public int maxContentLight;
	public int maxFrameAverageLight;
	public float primaryRChromaticityX;
	public float primaryRChromaticityY;
	
	public float primaryGChromaticityX;
	public float primaryGChromaticityY;
	public float primaryBChromaticityX;
	public float primaryBChromaticityY;
	public float whitePointChromaticityX;
	public float whitePointChromaticityY;
	public float maxMasteringLuminance;
	public float minMasteringLuminance;
	public byte[] hdrStaticInfo;
	public int channelCount;
	public int audioBitDepth;
	public int sampleRate;
	public TrackOutput output;
	
	public int defaultSampleDurationNs;
	public int maxBlockAdditionId;
	public boolean hasContentEncryption;
	public byte[] sampleStrippedBytes;
	public long codecDelayNs;

	public long seekPreRollNs;
	public ChunkState trackMetadata;
	public TrackOutput.CryptoData cryptoData;
	public int maxInputSize;

	/**
	 * Returns codecPrivate whenever it is non-null, including an empty array. Only null raises a
	 * ParserException, whose message names the given mime type.
	 */
	public final byte[] getCodecPrivate(String mimeType) throws ParserException {
		if (codecPrivate != null) {
			return codecPrivate;
		} else {
			throw new ParserException("Missing CodecPrivate for codec " + mimeType);
		}
	}
}
