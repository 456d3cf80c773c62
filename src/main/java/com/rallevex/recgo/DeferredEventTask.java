/*
 * Runnable that, when run, makes its event the scheduler's current one, records the start time,
 * and logs the event with its duration and forced flag. It then triggers preloading. Only if the
 * FALLBACK_EVENT feature is enabled does it pass both events to the scheduler's fallback handling.
 */
package com.rallevex.recgo;

public final class DeferredEventTask implements Runnable {
    public final TrackedEvent event;
    public final TrackedEvent fallbackEvent;

    public final long startTimeMillis;
    public final long durationMillis;
    public final boolean isForced;
    public final EventScheduler owner;

    public DeferredEventTask(EventScheduler scheduler, TrackedEvent event, long startTime, long duration, boolean forced, TrackedEvent fallbackEvent) {
        this.owner = scheduler;
        this.event = event;
        this.startTimeMillis = startTime;
        this.durationMillis = duration;
        this.isForced = forced;
        this.fallbackEvent = fallbackEvent;
    }

    @Override // java.lang.Runnable
    public final void run() {
        EventScheduler scheduler = this.owner;
        TrackedEvent trackedEvent = this.event;
        long startTime = this.startTimeMillis;
        // The event is made current before the timestamp update and the log call.
        scheduler.setCurrentEvent(trackedEvent);
        scheduler.updateTimestamp(startTime, false);
        EventScheduler.logEvent(scheduler, trackedEvent, this.durationMillis, true, this.isForced);
        LazyPreloader.preload();
        // Throws ClassCastException if the scheduler's host is not an AppContext.
        if (((AppContext) scheduler.host).settings.isFeatureEnabled(null, FeatureFlags.FALLBACK_EVENT)) {
            EventScheduler.handleFallbackEvent(scheduler, this.event, this.fallbackEvent);
        }
    }
}
