/*
 * Adapts an Android MediaParser seek map to the ExoPlayer SeekMap interface by forwarding each
 * query and converting the results. An unknown duration becomes ExoPlayer's unset time, and
 * MediaParser seek point pairs become SeekPoints.
 */
package com.rallevex.recgo;

import android.media.MediaParser;
import android.util.Pair;

import com.google.android.exoplayer2.extractor.SeekMap;
import com.google.android.exoplayer2.extractor.SeekPoint;

public final class MediaParserSeekMapAdapter implements SeekMap {
    public final MediaParser.SeekMap seekMap;

    public MediaParserSeekMapAdapter(MediaParser.SeekMap seekMap) {
        this.seekMap = seekMap;
    }

    @Override // com.google.android.exoplayer2.extractor.SeekMap
    public final boolean isSeekable() {
        return this.seekMap.isSeekable();
    }

    @Override // com.google.android.exoplayer2.extractor.SeekMap
    public final long getDurationUs() {
        // -2147483648 is Integer.MIN_VALUE widened to long; -9223372036854775807 is Long.MIN_VALUE
        // + 1.
        long durationMicros = this.seekMap.getDurationMicros();
        // An unknown duration is reported as the unset time
        if (durationMicros != -2147483648L) {
            return durationMicros;
        }
        return -9223372036854775807L;
    }

    @Override // com.google.android.exoplayer2.extractor.SeekMap
    public final SeekMap.SeekPoints getSeekPoints(long timeUs) {
        Pair<MediaParser.SeekPoint, MediaParser.SeekPoint> seekPoints = this.seekMap.getSeekPoints(timeUs);
        // Compares by reference: if MediaParser hands back the same object twice, a one-point
        // result is built; otherwise both points are kept, first then second, even when they hold
        // equal values.
        if (seekPoints.first == seekPoints.second) {
            return new SeekMap.SeekPoints(new SeekPoint(((MediaParser.SeekPoint) seekPoints.first).timeMicros, ((MediaParser.SeekPoint) seekPoints.first).position));
        }
        return new SeekMap.SeekPoints(new SeekPoint(((MediaParser.SeekPoint) seekPoints.first).timeMicros, ((MediaParser.SeekPoint) seekPoints.first).position), new SeekPoint(((MediaParser.SeekPoint) seekPoints.second).timeMicros, ((MediaParser.SeekPoint) seekPoints.second).position));
    }
}
