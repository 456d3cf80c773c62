/*
 * Runnable that pairs an ExclusiveLockCore with the owner-thread slot of
 * AbstractOwnableSynchronizer. The static setOwnerThread lets other classes set that slot, since
 * the inherited setter is protected. toString prints the lock.
 */
package com.rallevex.recgo;

import java.util.concurrent.locks.AbstractOwnableSynchronizer;

public final class ThreadOwnedTask extends AbstractOwnableSynchronizer implements Runnable {
    public final ExclusiveLockCore lock;

    public ThreadOwnedTask(ExclusiveLockCore exclusiveLockCore) {
        this.lock = exclusiveLockCore;
    }

    public static void setOwnerThread(ThreadOwnedTask threadOwnedTask, Thread thread) {
        threadOwnedTask.setExclusiveOwnerThread(thread);
    }

    @Override // java.lang.Runnable
    public void run() {
    }

    public String toString() {
        return this.lock.toString();
    }
}
