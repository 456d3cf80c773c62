/*
 * Loads a progressive media stream for an owner of type ucb. load repeatedly opens the data source
 * at the position in positionHolder and hands the stream to the extractor. It then reads until the
 * extractor ends or asks to seek, the read fails, or the load is canceled. When the response
 * headers carry an Icy metadata interval, the stream is read through an IcyDataSource that calls
 * back onIcyMetadata, which writes each metadata block as a sample to an extra track. cancelLoad
 * only sets a flag that both read loops check.
 */
package com.rallevex.recgo;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.PositionHolder;
import com.google.android.exoplayer2.metadata.icy.IcyHeaders;
import com.google.android.exoplayer2.source.IcyDataSource$Listener;
import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.ProgressiveMediaExtractor;
import com.google.android.exoplayer2.source.SampleQueue;
import com.google.android.exoplayer2.upstream.DataReader;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.Loader;
import com.google.android.exoplayer2.upstream.StatsDataSource;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.ConditionVariable;
import com.google.android.exoplayer2.util.ParsableByteArray;
import com.google.android.exoplayer2.util.Util;

import java.io.IOException;
import java.io.InterruptedIOException;

public final class ProgressiveLoadable implements Loader.Loadable, IcyDataSource$Listener {

    public final ProgressiveMediaExtractor extractor;
    public final com.google.android.exoplayer2.source.ucb extractorListener;
    public final StatsDataSource dataSource;
    public long contentLength;
    public DataSpec dataSpec;
    public boolean sentMetadata;
    public final com.google.android.exoplayer2.source.ucb owner;
    public long position;
    public SampleQueue sampleQueue;
    /**
     * Volatile, so a cancel set from another thread is seen by the load loops; a read already in
     * progress still finishes first.
     */
    public volatile boolean loadCanceled;
    public final PositionHolder positionHolder;
    public final ConditionVariable loadCondition;
    public final long loadTaskId;

    public boolean needsSeek;
    public final Uri uri;

    public ProgressiveLoadable(com.google.android.exoplayer2.source.ucb owner, Uri uri, DataSource dataSource, ProgressiveMediaExtractor progressiveMediaExtractor, com.google.android.exoplayer2.source.ucb listener, ConditionVariable conditionVariable) {
        this.owner = owner;
        this.uri = uri;
        this.dataSource = new StatsDataSource(dataSource);
        this.extractor = progressiveMediaExtractor;
        this.extractorListener = listener;
        this.loadCondition = conditionVariable;
        this.positionHolder = new PositionHolder();
        // The first open seeks the extractor to its start position; later reopens skip that step.
        this.needsSeek = true;
        // -1 marks an unknown length until the first open.
        this.contentLength = -1L;
        this.loadTaskId = LoadEventInfo.getNewId();
        this.dataSpec = buildDataSpec(0L);
    }

    @Override
    public final void cancelLoad() {
        this.loadCanceled = true;
    }

    @Override
    public final void load() throws IOException {
        int result = 0;
        while (result == 0 && !this.loadCanceled) {
            try {
                long readPosition = this.positionHolder.position;
                DataSpec buildDataSpec = buildDataSpec(readPosition);
                this.dataSpec = buildDataSpec;
                StatsDataSource statsDataSource = this.dataSource;
                long open = statsDataSource.open(buildDataSpec);
                // A known length becomes an absolute end: resuming at 1000 with 5000 bytes to go
                // gives 6000, while -1 stays unknown.
                this.contentLength = open;
                if (open != -1) {
                    this.contentLength = open + readPosition;
                }

                this.owner.Ü = IcyHeaders.parse(statsDataSource.getResponseHeaders());
                IcyHeaders icyHeaders = this.owner.Ü;
                DataReader reader;
                if (icyHeaders == null || icyHeaders.metadataInterval == -1) {
                    reader = statsDataSource;
                } else {
                    // Icy streams interleave metadata, which goes to its own track.
                    reader = new IcyDataSource(statsDataSource, icyHeaders.metadataInterval, this);
                    // The metadata track is created and given its format before the extractor
                    // starts, since onIcyMetadata needs sampleQueue.
                    SampleQueue createTrack = this.owner.Ç(new FlaggedValue(0, true));
                    this.sampleQueue = createTrack;
                    createTrack.format(com.google.android.exoplayer2.source.ucb.ò);
                }
                this.extractor.init(reader, this.uri, statsDataSource.getResponseHeaders(), readPosition, this.contentLength, this.extractorListener);
                if (this.owner.Ü != null) {
                    this.extractor.disableSeekingOnMp3Streams();
                }
                if (this.needsSeek) {
                    this.extractor.seek(readPosition, this.position);
                    this.needsSeek = false;
                }
                while (result == 0 && !this.loadCanceled) {
                    try {
                        // Waits while the condition is closed. It is closed below each time
                        // reading moves more than owner.Ò past readPosition, and the owner's Ù is
                        // then posted through its Ú.
                        this.loadCondition.block();
                        result = this.extractor.read(this.positionHolder);
                        long currentInputPosition = this.extractor.getCurrentInputPosition();
                        if (currentInputPosition > this.owner.Ò + readPosition) {
                            readPosition = currentInputPosition;
                            this.loadCondition.close();
                            com.google.android.exoplayer2.source.ucb period = this.owner;
                            period.Ú.post(period.Ù);
                        }
                    } catch (InterruptedException unused) {
                        throw new InterruptedIOException();
                    }
                }
                // 1 means the extractor wants input from the position it stored in positionHolder,
                // so result is reset to 0 and the outer loop reopens there; otherwise the position
                // reached is saved so a later load resumes from it.
                if (result == 1) {
                    result = 0;
                } else if (this.extractor.getCurrentInputPosition() != -1L) {
                    this.positionHolder.position = this.extractor.getCurrentInputPosition();
                }
                // The source is closed after every pass, and on failure below as well, before the
                // error is rethrown.
                Util.closeQuietly(this.dataSource);
            } catch (Throwable th) {
                if (!(result == 1 || this.extractor.getCurrentInputPosition() == -1)) {
                    this.positionHolder.position = this.extractor.getCurrentInputPosition();
                }
                Util.closeQuietly(this.dataSource);
                throw th;
            }
        }
    }

    @Override
    public final void onIcyMetadata(ParsableByteArray parsableByteArray) {
        long timeUs;
        if (!this.sentMetadata) {
            // The first block is stamped at position; later ones take the larger of position and
            // owner.Â().
            timeUs = this.position;
        } else {
            timeUs = Math.max(this.owner.Â(), this.position);
        }
        int bytesLeft = parsableByteArray.bytesLeft();
        SampleQueue output = this.sampleQueue;
        // Throws when load created no Icy track.
        Assertions.checkNotNull(output);
        output.sampleData(parsableByteArray, bytesLeft);
        // All remaining bytes become one sample with flag 1 and offset 0.
        output.sampleMetadata(timeUs, 1, bytesLeft, 0, null);
        this.sentMetadata = true;
    }

    public final DataSpec buildDataSpec(long position) {
        // Each request carries the uri, the given start position, the owner's Ñ as key, flags 6
        // and the shared ñ request headers.
        return new DataSpec.Builder().setUri(this.uri).setPosition(position).setKey(this.owner.Ñ).setFlags(6).setHttpRequestHeaders(com.google.android.exoplayer2.source.ucb.ñ).build();
    }
}
