/*
 * Sortable wrapper around a PlayerMessage, carrying a mutable payload, an index and a position in
 * milliseconds that together decide its order.
 */
package com.rallevex.recgo;

import com.google.android.exoplayer2.PlayerMessage;
import com.google.android.exoplayer2.util.Util;

public final class MessageQueueEntry implements Comparable {
    public final PlayerMessage message;
    public Object payload;
    public int index;
    public long positionMs;

    public MessageQueueEntry(PlayerMessage message) {
        this.message = message;
    }

    @Override
    public final int compareTo(Object o) {
        MessageQueueEntry other = (MessageQueueEntry) o;
        Object thisPayload = payload;
        // Entries with a payload sort before entries without one
        if ((thisPayload == null ? 1 : 0) != (other.payload == null ? 1 : 0)) {
            return thisPayload != null ? -1 : 1;
        }
        // Two entries without payloads compare equal, whatever their index or position.
        if (thisPayload == null) {
            return 0;
        }
        // When both have payloads, the lower index sorts first, then the earlier position: index 2
        // vs 3 returns -1, and with equal indices 200 ms sorts before 500 ms.
        int indexDiff = index - other.index;
        return indexDiff != 0 ? indexDiff : Util.compareLong(positionMs, other.positionMs);
    }
}
