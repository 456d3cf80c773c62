/*
 * Builds threads by handing the name prefix, daemon flag and task to a static Util helper; variant
 * 0 selects the Util class from the com.applovin.shadow package and any other value the one in
 * okhttp3.internal.
 */
package com.rallevex.recgo;

import com.applovin.shadow.okhttp3.internal.Util;

import java.util.concurrent.ThreadFactory;

/**
 * 这是一个线程工厂，用于创建线程
 */
public final class NamedThreadFactory2 implements ThreadFactory {
    public NamedThreadFactory2(int variant, String namePrefix, boolean daemon) {
        this.variant = variant;
        this.namePrefix = namePrefix;
        this.daemon = daemon;
    }
    public final int variant;
    public final boolean daemon;
    public final String namePrefix;

    @Override
    public final Thread newThread(Runnable task) {
        switch (variant) {
            case 0: return Util.Á(namePrefix, daemon, task);
            default: return okhttp3.internal.Util.Á(
                    namePrefix, daemon, task);
        }
    }
}
