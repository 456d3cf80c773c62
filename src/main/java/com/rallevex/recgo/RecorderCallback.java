/*
 * Routes each encoded sample to a shared MuxerRecorder. kind picks which of the recorder's two
 * track ids is read and updated.
 */
package com.rallevex.recgo;

import android.media.MediaFormat;

/**
 * Hands an encoder's output to the recorder's muxer: kind 0 for the video track, 1 for audio. The
 * first call adds the track and starts the muxer once every track is there.
 */
public final class RecorderCallback implements EncodedDataCallback {
    public final MuxerRecorder recorder;
    public final int kind;

    public RecorderCallback(MuxerRecorder recorder, int kind) {
        this.recorder = recorder;
        this.kind = kind;
    }

    @Override
    public final void invoke(EncoderOutputBuffer sample, MediaFormat format) {
        MuxerRecorder recorder = this.recorder;
        if (kind == 0) {
            int before = recorder.videoTrackId;
            int trackId = recorder.addTrackOrWriteSample(sample, format, before);
            // The id is stored and startMuxer is called only on the first call that turns -1 into
            // a real id. Later calls just pass the known id along.
            if (before == -1 && trackId != -1) {
                recorder.videoTrackId = trackId;
                recorder.startMuxer();
            }
        } else {
            // The audio track follows the same rule, and any kind other than 0 counts as audio.
            int before = recorder.audioTrackId;
            int trackId = recorder.addTrackOrWriteSample(sample, format, before);
            if (before == -1 && trackId != -1) {
                recorder.audioTrackId = trackId;
                recorder.startMuxer();
            }
        }
    }
}
