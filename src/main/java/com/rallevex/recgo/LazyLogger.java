/*
 * Looks up the java.util.logging Logger for the class's name on the first getLogger call and
 * caches it; the volatile field and the re-check inside the lock make concurrent first calls share
 * one cached value.
 */
package com.rallevex.recgo;

import java.util.logging.Logger;

public final class LazyLogger {
    public final String loggerName;
    public volatile Logger cachedLogger;

    public LazyLogger(Class clazz) {
        this.loggerName = clazz.getName();
    }


    public final Logger getLogger() {
        if (cachedLogger != null) {
            return cachedLogger;
        }
        synchronized (lock) {
            if (cachedLogger != null) {
                return cachedLogger;
            }
            cachedLogger = Logger.getLogger(this.loggerName);
        }
        return cachedLogger;
    }

    public final Object lock = new Object();

}
