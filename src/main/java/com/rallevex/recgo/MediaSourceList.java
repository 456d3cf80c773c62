/*
 * Keeps an ordered playlist of masked source holders and turns it into a playlist timeline. Each
 * holder stores its first window index; insertions and removals shift the later holders, and
 * createTimeline recomputes all of them. Holders are looked up by uid and by media period
 * identity. Once prepared is true, added holders go through prepareChild, which records their
 * source, listener and event forwarder in activeSources. Removed holders are marked released, and
 * maybeReleaseChild tears them down only when no period ids remain. deferredReleases holds holders
 * to be disabled later by releaseDeferredSources.
 */
package com.rallevex.recgo;

import android.os.Handler;

import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.source.MaskingMediaPeriod;
import com.google.android.exoplayer2.source.MediaPeriod;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.source.ShuffleOrder;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Iterator;

public final class MediaSourceList {

  public final com.google.android.exoplayer2.MediaSourceListInfoRefreshListener playerHolder;
  public final MediaSourceEventListener.EventDispatcher mediaSourceEventDispatcher;
  public final DrmSessionEventListener.EventDispatcher drmEventDispatcher;
  /**
   * Keyed by object identity, so two equal but distinct periods map separately; releasePeriod
   * requires the period to be present.
   */
  public final IdentityHashMap<MediaPeriod, MaskedMediaSourceHolder> periodToHolder;
  public final HashMap<Object, MaskedMediaSourceHolder> idToHolder;
  public final ArrayList<MaskedMediaSourceHolder> holders;
  /**
   * Filled by prepareChild and emptied one holder at a time by maybeReleaseChild, which asserts
   * that an entry exists.
   */
  public final HashMap<MaskedMediaSourceHolder, MediaSourceHolder> activeSources;
  /**
   * Holds queued holders; releaseDeferredSources disables and drops those with no active period
   * ids.
   */
  public final HashSet<MaskedMediaSourceHolder> deferredReleases;

  /**
   * Starts as an empty default shuffle order and is replaced on every non-empty addMediaSources
   * call.
   */
  public ShuffleOrder shuffleOrder;
  public TransferListener transferListener;
  /**
   * While false, addMediaSources skips prepareChild and removeMediaSourceRange skips
   * maybeReleaseChild.
   */
  public boolean prepared;

  public MediaSourceList(com.google.android.exoplayer2.MediaSourceListInfoRefreshListener playerHolder, AnalyticsCollector analyticsCollector, Handler eventHandler) {
    this.playerHolder = playerHolder;
    shuffleOrder = new ShuffleOrder.DefaultShuffleOrder(0);
    periodToHolder = new IdentityHashMap<>();
    idToHolder = new HashMap<>();
    holders = new ArrayList<>();
    mediaSourceEventDispatcher = new MediaSourceEventListener.EventDispatcher();
    drmEventDispatcher = new DrmSessionEventListener.EventDispatcher();
    activeSources = new HashMap<>();
    deferredReleases = new HashSet<>();
    // Analytics listeners are attached on the given handler only when a collector is supplied.
    if (analyticsCollector != null) {
      mediaSourceEventDispatcher.addEventListener(eventHandler, analyticsCollector);
      drmEventDispatcher.addEventListener(eventHandler, analyticsCollector);
    }
  }

  /**
   * Inserts holders starting at index, which must be between 0 and the current size, and then
   * returns a fresh timeline. For example, inserting a 2-window holder at 1 after a 3-window
   * holder gives it indexInPlaylist 3 and moves every later holder up by 2.
   */
  public Timeline addMediaSources(int index, ArrayList<MaskedMediaSourceHolder> mediaSourceHolders,
      ShuffleOrder shuffleOrder) {
    // An empty list leaves the shuffle order unchanged and only rebuilds the timeline.
    if (!mediaSourceHolders.isEmpty()) {
      this.shuffleOrder = shuffleOrder;
      for (int i = index; i < index + mediaSourceHolders.size(); i++) {
        MaskedMediaSourceHolder holder = mediaSourceHolders.get(i - index);
        if (i > 0) {
          // At this point holders.get(i - 1) is either the holder inserted in the previous
          // iteration or the existing holder just before index.
          MaskedMediaSourceHolder previousHolder = holders.get(i - 1);
          holder.indexInPlaylist =
              previousHolder.indexInPlaylist + previousHolder.maskingSource.getTimeline().getWindowCount();
          // Re-added holders are reset to not released, with no period ids.
          holder.released = false;
          holder.activeMediaPeriodIds.clear();
        } else {
          holder.indexInPlaylist = 0;
          holder.released = false;
          holder.activeMediaPeriodIds.clear();
        }
        int windowCount = holder.maskingSource.getTimeline().getWindowCount();
        // The shift runs before the insert, so the old holder at i and every holder after it move
        // up by the new holder's window count.
        for (int j = i; j < holders.size(); j++) {
          holders.get(j).indexInPlaylist += windowCount;
        }
        holders.add(i, holder);
        // A holder whose uid is already present replaces the earlier map entry.
        idToHolder.put(holder.uid, holder);
        if (prepared) {
          prepareChild(holder);
          // With no tracked periods, the newly prepared holder is queued for a later disable;
          // otherwise the source that prepareChild just stored is disabled at once.
          if (periodToHolder.isEmpty()) {
            deferredReleases.add(holder);
          } else {
            MediaSourceHolder mediaSourceHolder = activeSources.get(holder);
            if (mediaSourceHolder != null) {
              mediaSourceHolder.mediaSource.disable(mediaSourceHolder.listener);
            }
          }
        }
      }
    }
    // Runs even when nothing was added.
    return createTimeline();
  }

  /**
   * Removes holders from i inclusive to i2 exclusive, working back to front so the lower indices
   * stay valid. Each removal lowers every later holder's indexInPlaylist by the removed window
   * count; for example, removing a 2-window holder moves a holder at window 5 to 3.
   */
  public void removeMediaSourceRange(int i, int i2) {
    for (int j = i2 - 1; j >= i; j--) {
      MaskedMediaSourceHolder maskedMediaSourceHolder = holders.remove(j);
      idToHolder.remove(maskedMediaSourceHolder.uid);
      int windowCount = maskedMediaSourceHolder.maskingSource.getTimeline().getWindowCount();
      for (int i3 = j; i3 < this.holders.size(); i3++) {
        holders.get(i3).indexInPlaylist -= windowCount;
      }
      // The holder is marked released even when the list is not prepared, but its child source is
      // released only when prepared is true.
      maskedMediaSourceHolder.released = true;
      if (prepared) {
        maybeReleaseChild(maskedMediaSourceHolder);
      }
    }
  }

  public void releasePeriod(MediaPeriod mediaPeriod) {
    // Throws if the period is not tracked here, and the period must be a MaskingMediaPeriod
    // because its id is read through that cast.
    MaskedMediaSourceHolder holder =
        Assertions.checkNotNull(periodToHolder.remove(mediaPeriod));
    holder.maskingSource.releasePeriod(mediaPeriod);
    holder.activeMediaPeriodIds.remove(((MaskingMediaPeriod) mediaPeriod).id);
    // Deferred sources are disabled only while other periods are still tracked.
    if (!periodToHolder.isEmpty()) {
      releaseDeferredSources();
    }
    // Runs last, so the period id is already removed when the holder is checked for release.
    maybeReleaseChild(holder);
  }

  /**
   * Recomputes each holder's indexInPlaylist as the running window total, so window counts 3, 1
   * and 2 give offsets 0, 3 and 4, and then wraps the holders with the current shuffle order; an
   * empty playlist returns Timeline.EMPTY without touching any state.
   */
  public Timeline createTimeline() {
    if (holders.isEmpty()) {
      return Timeline.EMPTY;
    }
    int windowOffset = 0;
    for (int i = 0; i < holders.size(); i++) {
      MaskedMediaSourceHolder holder = holders.get(i);
      holder.indexInPlaylist = windowOffset;
      windowOffset += holder.maskingSource.getTimeline().getWindowCount();
    }
    return new PlaylistTimeline(holders, shuffleOrder);
  }

  public void releaseDeferredSources() {
    // Uses an explicit iterator so entries can be removed during the loop; holders that still have
    // period ids stay queued.
    Iterator<MaskedMediaSourceHolder> iterator = deferredReleases.iterator();
    while (iterator.hasNext()) {
      MaskedMediaSourceHolder holder = iterator.next();
      if (holder.activeMediaPeriodIds.isEmpty()) {
        MediaSourceHolder mediaSourceHolder = activeSources.get(holder);
        if (mediaSourceHolder != null) {
          mediaSourceHolder.mediaSource.disable(mediaSourceHolder.listener);
        }
        iterator.remove();
      }
    }
  }

  public void maybeReleaseChild(MaskedMediaSourceHolder holder) {
    // Only a released holder with no active period ids is torn down, and it must have an
    // activeSources entry or the assertion throws.
    if (holder.released && holder.activeMediaPeriodIds.isEmpty()) {
      MediaSourceHolder mediaSourceHolder = Assertions.checkNotNull(activeSources.remove(holder));
      MediaSource mediaSource = mediaSourceHolder.mediaSource;
      MediaEventForwarder sourceState = mediaSourceHolder.sourceState;
      // Releases the source, unregisters the forwarder that prepareChild registered for media and
      // DRM events, and drops any queued deferred entry.
      mediaSource.releaseSource(mediaSourceHolder.listener);
      mediaSource.removeEventListener(sourceState);
      mediaSource.removeDrmEventListener(sourceState);
      deferredReleases.remove(holder);
    }
  }

  /**
   * Builds a new listener and an event forwarder bound to this list and the holder, and records
   * them in activeSources so later disable and release calls can find them. The forwarder is
   * registered for media and DRM events on a handler for the current or main looper before
   * prepareSource runs with the current transferListener.
   */
  public void prepareChild(MaskedMediaSourceHolder holder) {
    MediaSource mediaSource = holder.maskingSource;
    SourceListener listener =
        new SourceListener(this);
    MediaEventForwarder sourceState = new MediaEventForwarder(this, holder);
    activeSources.put(holder, new MediaSourceHolder(mediaSource, listener, sourceState));
    mediaSource.addEventListener(Util.createHandlerForCurrentOrMainLooper(), sourceState);
    mediaSource.addDrmEventListener(Util.createHandlerForCurrentOrMainLooper(), sourceState);
    mediaSource.prepareSource(listener, transferListener);
  }
}
