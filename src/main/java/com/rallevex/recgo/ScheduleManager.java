/*
 * Sets a default fetcher and state, then registers a listener on the async source.
 */
package com.rallevex.recgo;

import java.util.ArrayList;

public final class ScheduleManager {

	public volatile Fetcher fetcher;
	public final ArrayList pending;

	public volatile ScheduleState state;

	public ScheduleManager(AsyncSource config) {
		this.fetcher = new DefaultFetcher();
		this.state = new SwitchCallback(18);
		this.pending = new ArrayList();
		// Registered last, after every field is set.
		config.getAsync(new CrashlyticsSessionListener(this));
	}
}
