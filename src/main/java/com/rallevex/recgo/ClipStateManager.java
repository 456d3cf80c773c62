/*
 * Keeps one ClipThumbnailCache per Clip in a HashMap and creates it on the first lookup, using
 * this manager's context, the shared ClipProvider instance, its track index and a callback bound
 * to onUpdate. getOrCreateState only looks up or creates. updateRange does the same lookup and
 * then stores the requested and pending times on the cache. setAllEnabled writes the paused flag
 * only on caches that already exist, so clips first looked up after that call are not touched by
 * it.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import com.rallevex.player.model.Clip;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

public final class ClipStateManager {
    public final int trackIndex;
    /**
     * Keyed by Clip, so two clips share a cache exactly when Clip's equals and hashCode match.
     */
    public final HashMap stateMap;
    public final ClipProvider clipProvider;
    public final Context context;
    public ClipStateListener listener = null;

    public ClipStateManager(Context context, int trackIndex) {
        this.context = context;
        this.trackIndex = trackIndex;
        this.clipProvider = ClipProvider.INSTANCE;
        this.stateMap = new HashMap();
    }

    /**
     * Builds a missing cache just as getOrCreateState does, except that the bound callback's final
     * argument is 1 here and 2 there.
     */
    public final void updateRange(Clip clip, long requestedTime, long pendingTime) {
        Intrinsics.checkNotNullParameter(clip, "clip");
        HashMap hashMap = this.stateMap;
        Object obj = hashMap.get(clip);
        if (obj == null) {
            obj = new ClipThumbnailCache(this.context, this.clipProvider, clip, this.trackIndex, new PaintbrushPromptAction(0, this, ClipStateManager.class, "onUpdate", "onUpdate()V", 0, 0, 1));
            hashMap.put(clip, obj);
        }
        ClipThumbnailCache cache = (ClipThumbnailCache) obj;
        // Nothing is written when both times match the stored ones, so repeating a call with the
        // same pair, say 5000 and 6000, leaves the cache as it is.
        if (cache.lastRequestedTime == requestedTime && cache.pendingTime == pendingTime) {
            return;
        }
        cache.lastRequestedTime = requestedTime;
        cache.pendingTime = pendingTime;
    }

    public final ClipThumbnailCache getOrCreateState(Clip clip) {
        Intrinsics.checkNotNullParameter(clip, "clip");
        HashMap hashMap = this.stateMap;
        Object obj = hashMap.get(clip);
        if (obj == null) {
            obj = new ClipThumbnailCache(this.context, this.clipProvider, clip, this.trackIndex, new PaintbrushPromptAction(0, this, ClipStateManager.class, "onUpdate", "onUpdate()V", 0, 0, 2));
            hashMap.put(clip, obj);
        }
        return (ClipThumbnailCache) obj;
    }

    /**
     * The argument is copied as it stands, so passing true sets every existing cache's paused flag
     * to true.
     */
    public final void setAllEnabled(boolean paused) {
        Collection collection = this.stateMap.values();
        Intrinsics.checkNotNullExpressionValue(collection, "<get-values>(...)");
        Iterator it = ((Iterable) collection).iterator();
        while (it.hasNext()) {
            ((ClipThumbnailCache) it.next()).paused = paused;
        }
    }
}
