/*
 * Pairs a mutable int count with a ReentrantLock; nothing here takes the lock.
 */
package com.rallevex.recgo;

import java.util.concurrent.locks.ReentrantLock;

public final class LockedCounter {
   public int count;
   public final ReentrantLock lock = new ReentrantLock();

   public LockedCounter() {
   }
}
