/*
 * Contract for a cancellable source that exposes a coroutine channel iterator.
 */
package com.rallevex.recgo;

import java.util.concurrent.CancellationException;

public interface Described {
   kotlinx.coroutines.channels.ChannelIterator iterator();

   void cancel(CancellationException cause);
}
