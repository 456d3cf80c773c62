package com.rallevex.recgo;

import android.media.AudioAttributes;
import android.media.AudioPlaybackCaptureConfiguration;
import android.media.projection.MediaProjection;

/**
 * No-argument callbacks chosen by kind. 12: the editor's FontStore for FontListFragment; 17: the path of the recording's next segment file (SegmentMuxer's onSplit);
 * 18: what the recording's audio capture may hear of other apps' playback, through the screen projection.
 */
public final class IndexedAction implements Provider3 {
    public final int kind;
    public final Object target;

    public IndexedAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 12:
                // FontListFragment's font list: the image editor keeps it as its view model.
                return ((DoodleEditActivity) ((FontListFragment) target).requireActivity()).getViewModel();
            case 17:
                return ((MuxerRecorder) target).session.storage.createVideoPath(true);
            case 18:
                return new AudioPlaybackCaptureConfiguration.Builder((MediaProjection) target)
                        .addMatchingUsage(AudioAttributes.USAGE_MEDIA)
                        .addMatchingUsage(AudioAttributes.USAGE_GAME)
                        .addMatchingUsage(AudioAttributes.USAGE_UNKNOWN)
                        .build();
            default:
                throw new IllegalStateException("IndexedAction has no kind " + kind);
        }
    }
}
