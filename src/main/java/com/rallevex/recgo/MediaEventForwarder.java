/*
 * Relays media-load and DRM events from one child media source to the owning MediaSourceList's
 * dispatchers, after translating each event's window index and period id into the owner's terms.
 * Every callback except the two-argument onDrmSessionAcquired first calls shouldForward. That
 * method drops events for periods the holder does not track and otherwise refreshes the cached
 * dispatchers, and only then does the callback fire on the refreshed dispatcher. The two
 * dispatcher fields are mutable per-instance state: they start as the owner's own dispatchers and
 * are replaced whenever the mapped window index or period id changes.
 */
package com.rallevex.recgo;

import com.google.android.exoplayer2.AbstractConcatenatedTimeline;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.util.Util;

import java.io.IOException;

public final class MediaEventForwarder implements MediaSourceEventListener, DrmSessionEventListener {
    public final MediaSourceList owner;
    /**
     * Cached dispatcher bound to the last mapped window index and period id; shouldForward may
     * replace it, so read it only after that call returns true.
     */
    public MediaSourceEventListener.EventDispatcher mediaDispatcher;
    /**
     * DRM counterpart of mediaDispatcher, refreshed under the same conditions.
     */
    public DrmSessionEventListener.EventDispatcher drmDispatcher;
    public final MaskedMediaSourceHolder session;

    public MediaEventForwarder(MediaSourceList dispatchOwner, MaskedMediaSourceHolder predicate) {
        this.owner = dispatchOwner;
        this.mediaDispatcher = dispatchOwner.mediaSourceEventDispatcher;
        this.drmDispatcher = dispatchOwner.drmEventDispatcher;
        this.session = predicate;
    }

    @Override
    public final void onDownstreamFormatChanged(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, MediaLoadData data) {
        if (shouldForward(windowIndex, mediaPeriodId)) {
            this.mediaDispatcher.downstreamFormatChanged(data);
        }
    }

    @Override
    public final void onDrmKeysLoaded(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {
        if (shouldForward(windowIndex, mediaPeriodId)) {
            this.drmDispatcher.drmKeysLoaded();
        }
    }

    @Override
    public final void onDrmKeysRemoved(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {
        if (shouldForward(windowIndex, mediaPeriodId)) {
            this.drmDispatcher.drmKeysRemoved();
        }
    }

    @Override
    public final void onDrmKeysRestored(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {
        if (shouldForward(windowIndex, mediaPeriodId)) {
            this.drmDispatcher.drmKeysRestored();
        }
    }

    @Override
    public final void onDrmSessionAcquired(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {
        // This overload passes this listener and the raw arguments to DrmEventHelper2.Ã instead of
        // calling shouldForward here.
        DrmEventHelper2.Ã(this, windowIndex, mediaPeriodId);
    }

    @Override
    public final void onDrmSessionManagerError(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, Exception e) {
        if (shouldForward(windowIndex, mediaPeriodId)) {
            this.drmDispatcher.drmSessionManagerError(e);
        }
    }

    @Override
    public final void onDrmSessionReleased(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {
        if (shouldForward(windowIndex, mediaPeriodId)) {
            this.drmDispatcher.drmSessionReleased();
        }
    }

    @Override
    public final void onLoadCanceled(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        if (shouldForward(windowIndex, mediaPeriodId)) {
            this.mediaDispatcher.loadCanceled(loadEventInfo, mediaLoadData);
        }
    }

    @Override
    public final void onLoadCompleted(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        if (shouldForward(windowIndex, mediaPeriodId)) {
            this.mediaDispatcher.loadCompleted(loadEventInfo, mediaLoadData);
        }
    }

    @Override
    public final void onLoadError(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException e, boolean wasCanceled) {
        if (shouldForward(windowIndex, mediaPeriodId)) {
            this.mediaDispatcher.loadError(loadEventInfo, mediaLoadData, e, wasCanceled);
        }
    }

    @Override
    public final void onLoadStarted(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        if (shouldForward(windowIndex, mediaPeriodId)) {
            this.mediaDispatcher.loadStarted(loadEventInfo, mediaLoadData);
        }
    }

    @Override
    public final void onUpstreamDiscarded(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, MediaLoadData mediaLoadData) {
        if (shouldForward(windowIndex, mediaPeriodId)) {
            this.mediaDispatcher.upstreamDiscarded(mediaLoadData);
        }
    }

    /**
     * Returns false only when a non-null period id matches no period held by the session; a null
     * id always passes, with a null mapped id.
     */
    public final boolean shouldForward(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {
        MediaSource.MediaPeriodId mappedPeriodId;
        MaskedMediaSourceHolder mediaSourceHolder = this.session;
        if (mediaPeriodId != null) {
            int index = 0;
            // Linear search by windowSequenceNumber: with held periods numbered 3 and 7, an event
            // for 7 is kept and one for 4 is dropped. The first match ends the loop, so later
            // duplicates are never reached.
            while (true) {
                if (index >= mediaSourceHolder.mediaPeriods.size()) {
                    mappedPeriodId = null;
                    break;
                } else if (((MediaSource.MediaPeriodId) mediaSourceHolder.mediaPeriods.get(index)).windowSequenceNumber == mediaPeriodId.windowSequenceNumber) {
                    // The event's period uid is combined with the holder's uid so it is distinct
                    // across the owner's concatenated timeline; the rest of the id is copied
                    // unchanged.
                    mappedPeriodId = mediaPeriodId.copyWithPeriodUid(AbstractConcatenatedTimeline.getConcatenatedUid(mediaSourceHolder.uid, mediaPeriodId.periodUid));
                    break;
                } else {
                    index++;
                }
            }
            if (mappedPeriodId == null) {
                return false;
            }
        } else {
            mappedPeriodId = null;
        }
        // Shifts the child's window index by the holder's refCount; for example, window 2 with
        // refCount 5 becomes 7.
        int maskedWindowIndex = windowIndex + mediaSourceHolder.refCount;
        MediaSourceEventListener.EventDispatcher eventDispatcher = this.mediaDispatcher;
        // A new dispatcher is built only when the index or period id differs from the cached one,
        // so repeated events for the same period reuse it; Util.areEqual treats two null ids as
        // equal, and the media time offset passed is 0.
        if (eventDispatcher.windowIndex != maskedWindowIndex || !Util.areEqual(eventDispatcher.mediaPeriodId, mappedPeriodId)) {
            this.mediaDispatcher = this.owner.mediaSourceEventDispatcher.withParameters(maskedWindowIndex, mappedPeriodId, 0L);
        }
        DrmSessionEventListener.EventDispatcher drmEventDispatcher = this.drmDispatcher;
        // The DRM dispatcher is compared and rebuilt independently of the media one, and its
        // withParameters takes no time offset.
        if (drmEventDispatcher.windowIndex != maskedWindowIndex || !Util.areEqual(drmEventDispatcher.mediaPeriodId, mappedPeriodId)) {
            this.drmDispatcher = this.owner.drmEventDispatcher.withParameters(maskedWindowIndex, mappedPeriodId);
        }
        return true;
    }

    @Override
    public final void onDrmSessionAcquired(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, int state) {
        // The state value is passed through unchanged once the dispatcher has been mapped.
        if (shouldForward(windowIndex, mediaPeriodId)) {
            this.drmDispatcher.drmSessionAcquired(state);
        }
    }
}
