/*
 * Tracks which byte ranges of one cache key are stored, as a sorted set of spans, plus a list of
 * locked ranges and the key's metadata. findSpan locates the span covering a position, or builds a
 * hole span up to the next stored span. getCachedLength builds on findSpan by joining adjacent
 * spans into one contiguous cached length. isLocked checks a requested range against the lock
 * list.
 */
package com.rallevex.recgo;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.upstream.cache.DefaultContentMetadata;
import com.google.android.exoplayer2.util.Assertions;

import java.util.ArrayList;
import java.util.TreeSet;

public final class CachedContent {
    public final int id;
    public final String key;
    public final TreeSet<ContentSpan> spans;
    public final ArrayList<RangeLock> locks;
    public DefaultContentMetadata metadata;

    public CachedContent(int id, String key, DefaultContentMetadata metadata) {
        this.id = id;
        this.key = key;
        this.metadata = metadata;
        spans = new TreeSet<>();
        locks = new ArrayList<>();
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o != null) {
            Class c1 = o.getClass();
            Class c2 = CachedContent.class;
            if (c2 == c1) {
                CachedContent other = (CachedContent) o;
                // Equality compares id, key, spans and metadata. hashCode uses only id, key and
                // metadata, so equal objects still hash alike.
                return (id == other.id && key.equals(other.key) && spans.equals(other.spans) && metadata.equals(other.metadata));
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int i = ConfigUtils.hashString(id * 31, 31, key);
        int metaHash = metadata.hashCode();
        return metaHash + i;
    }

    public final long getCachedLength(long position, long length) {
        Assertions.checkArgument(position >= 0);
        Assertions.checkArgument(length >= 0);
        // When the span found is a hole, the result is the negated hole length capped at length.
        // For example, a hole of 60 bytes with length 30 returns -30, and an open-ended hole
        // returns -length.
        ContentSpan span = findSpan(position, length);
        if (span.isHoleSpan()) {
            long holeLength;
            if (span.isOpenEnded()) {
                holeLength = Long.MAX_VALUE;
            } else {
                holeLength = span.length;
            }
            return -Math.min(holeLength, length);
        }
        long endOffset = position + length;
        if (endOffset < 0) { //These cases can occur when 'position + length' integer overflow's.
            endOffset = Long.MAX_VALUE;
        }
        long currentEndOffset = span.position + span.length;
        if (currentEndOffset < endOffset) {
            // Walks later spans while each starts no later than the current end, extending the end
            // until it reaches the requested end or a gap appears. For example, spans [0,100) and
            // [100,150) with position 10 and length 200 give an end of 150 and a result of 140.
            for (ContentSpan next : spans.tailSet(span, false)) {
                if (next.position > currentEndOffset) {
                    break;
                }
                currentEndOffset = Math.max(currentEndOffset, next.position + next.length);
                if (currentEndOffset >= endOffset) {
                    break;
                }
            }
        }
        return Math.min(currentEndOffset - position, length);
    }

    public final ContentSpan findSpan(long requestedPosition, long maxLength) {
        // Length -1 marks the lookup span; only its position matters for floor and ceiling.
        ContentSpan lookupSpan = new ContentSpan(key, requestedPosition, -1, C.TIME_UNSET, null);
        ContentSpan floorSpan = spans.floor(lookupSpan);
        // The floor span is returned only if it still covers requestedPosition; a span that ends
        // at or before it does not count.
        if (floorSpan != null && floorSpan.position + floorSpan.length > requestedPosition) {
            return floorSpan;
        }
        ContentSpan ceilingSpan = spans.ceiling(lookupSpan);
        if (ceilingSpan != null) {
            long holeLength = ceilingSpan.position - requestedPosition;
            // A maxLength of -1 means unbounded, so the hole runs exactly to the next span. For
            // example, a floor ending at 100, a ceiling at 300 and a request at 150 give a hole of
            // length 150.
            maxLength = maxLength == -1 ? holeLength : Math.min(holeLength, maxLength);
        }
        return new ContentSpan(key, requestedPosition, maxLength, C.TIME_UNSET, null);
    }

    public final boolean isLocked(long position, long length) {
        for (int i = 0; i < locks.size(); i++) {
            RangeLock rangeLock = locks.get(i);
            // An unbounded lock covers every position from its start onward, whatever the
            // requested length.
            if (rangeLock.len == C.LENGTH_UNSET) {
                if (position >= rangeLock.pos) {
                    return true;
                }
            } else {
                long rangePos = rangeLock.pos;
                long rangeLength = rangeLock.len;
                // A bounded lock matches only if the whole requested range lies inside it, and
                // never for a request of length -1. For example, lock 100+50 matches 110+40 but
                // not 110+41.
                if (length != -1 && rangePos <= position && position + length <= rangePos + rangeLength) {
                    return true;
                }
            }
        }
        return false;
    }
}
