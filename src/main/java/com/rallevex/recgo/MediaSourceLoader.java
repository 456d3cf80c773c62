/*
 * Drives a media source's preparation as messages on the retriever's handler thread, keyed by
 * msg.what. Message 0 builds and prepares the source from a MediaItem, message 1 polls for errors
 * every 100 ms, message 2 asks the period to keep loading, and message 3 releases both and quits
 * the thread. The source and period fields are shared across these messages, so message 0 must
 * come before the others.
 */
package com.rallevex.recgo;

import android.os.Handler;
import android.os.Message;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.MediaPeriod;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.HandlerWrapper;

public final class MediaSourceLoader implements Handler.Callback {

    public final PeriodPreparer callback;
    public final TrackGroupsRetriever holder;
    @Nullable
    public MediaSource mediaSource;
    @Nullable
    public MediaPeriod mediaPeriod;

    public MediaSourceLoader(TrackGroupsRetriever holder) {
        this.holder = holder;
        this.callback = new PeriodPreparer(this);
    }

    @Override
    public final boolean handleMessage(Message msg) {
        TrackGroupsRetriever retriever = this.holder;
        HandlerWrapper handler = retriever.handler;
        int what = msg.what;
        PeriodPreparer caller = this.callback;
        // Any what outside 0 to 3 returns false, leaving the message to the Handler's own
        // handleMessage.
        if (what != 0) {
            if (what != 1) {
                if (what != 2) {
                    if (what != 3) {
                        return false;
                    }
                    if (this.mediaPeriod != null) {
                        MediaSource source = Assertions.checkNotNull(this.mediaSource);
                        MediaPeriod period = this.mediaPeriod;
                        source.releasePeriod(period);
                    }
                    Assertions.checkNotNull(this.mediaSource).releaseSource(caller);
                    // Clearing the queue drops the pending 100 ms poll, so it cannot run after the
                    // source is released.
                    handler.removeCallbacksAndMessages((Object) null);
                    retriever.thread.quit();
                    return true;
                }
                // checkNotNull throws if message 2 arrives before a period has been set.
                MediaPeriod period = Assertions.checkNotNull(this.mediaPeriod);
                period.continueLoading(0L);
                return true;
            }
            try {
                MediaPeriod period = this.mediaPeriod;
                if (period == null) {
                    // Until a period exists, errors come from the source's info refresh; after
                    // that, from the period's own preparation.
                    Assertions.checkNotNull(this.mediaSource).maybeThrowSourceInfoRefreshError();
                } else {
                    period.maybeThrowPrepareError();
                }
                handler.sendEmptyMessageDelayed(1, 100);
                return true;
            } catch (Exception e) {
                // On any error the pending listener is told first, then message 3 is queued to
                // release the source and stop the thread.
                retriever.pending.onError(e);
                handler.obtainMessage(3).sendToTarget();
                return true;
            }
        } else {
            MediaItem item = (MediaItem) msg.obj;
            MediaSource source = retriever.mediaSourceFactory.createMediaSource(item);
            this.mediaSource = source;
            source.prepareSource(caller, null);
            handler.sendEmptyMessage(1);
            return true;
        }
    }
}
