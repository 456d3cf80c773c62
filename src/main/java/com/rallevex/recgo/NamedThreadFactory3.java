/*
 * ThreadFactory that gives each thread the stored name. The priority field only chooses a switch
 * branch: 0 raises the thread to priority 10, and every other value creates an ordinary thread
 * with its inherited priority.
 */
package com.rallevex.recgo;

import com.google.android.exoplayer2.util.Util;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory3 implements ThreadFactory {
    public final int priority;

    public final String name;

    public NamedThreadFactory3(String str, int i) {
        this.priority = i;
        this.name = str;
    }

    @Override // java.util.concurrent.ThreadFactory
    public final Thread newThread(Runnable runnable) {
        Thread thread;
        switch (this.priority) {
            case 0:
                thread = new Thread(runnable, this.name);
                // 10 is Thread.MAX_PRIORITY; the thread group's maximum can lower the effective
                // value.
                thread.setPriority(10);
                break;
            // Paths 1 to 3 are the libraries' thread-factory lambdas (ExoPlayer's and Media3's Util), each
            // new Thread(runnable, name).
            case 1:
                thread = new Thread(runnable, this.name);
                break;
            case 2:
                thread = new Thread(runnable, this.name);
                break;
            default:
                thread = new Thread(runnable, this.name);
                break;
        }
        // Threads are returned unstarted, and every thread from one factory shares the same name.
        return thread;
    }
}
