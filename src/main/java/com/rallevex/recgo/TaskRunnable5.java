/*
 * A Runnable that makes one of two deferred calls, chosen by a kind that each constructor fixes.
 * Kind 0 applies and records consent settings, and any other kind sends a screen view for a new
 * and a previous cache entry. owner, argument and extra are cast back to the types the matching
 * constructor took.
 */
package com.rallevex.recgo;

public final class TaskRunnable5 implements Runnable {
    public final int kind;
    public final BaseComponent owner;
    public final Object argument;
    public final long timestamp;
    public final boolean flag;
    public final Object extra;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ConsentHolder consentHolder = (ConsentHolder) this.owner;
                ConsentSettings settings = (ConsentSettings) this.argument;
                consentHolder.applyConsent(settings);
                long timestamp = this.timestamp;
                boolean flag = this.flag;
                // The consent update runs after applyConsent and always passes false before the
                // flag.
                ConsentHolder.updateConsent(consentHolder, settings, timestamp, false, flag);
                LazyPreloader.preload();
                // The change notice with both the new and the previous settings is sent only when
                // the config enables the CONSENT_FLAG request type.
                if (((AppContext) consentHolder.app).config.isEnabled(null, RequestType.CONSENT_FLAG)) {
                    ConsentHolder.notifyConsentChange(consentHolder, settings, (ConsentSettings) this.extra);
                    return;
                }
                return;
            default:
                ScreenViewTracker screenViewTracker = (ScreenViewTracker) this.owner;
                // The trailing argument is always null.
                screenViewTracker.sendScreenView((CacheEntry2) this.argument, (CacheEntry2) this.extra, this.timestamp, this.flag, null);
                return;
        }
    }

    public TaskRunnable5(ScreenViewTracker screenViewTracker, CacheEntry2 entry, CacheEntry2 previousEntry, long timestamp, boolean flag) {
        this.kind = 1;
        this.owner = screenViewTracker;
        this.argument = entry;
        this.extra = previousEntry;
        this.timestamp = timestamp;
        this.flag = flag;
    }

    public TaskRunnable5(ConsentHolder consentHolder, ConsentSettings settings, long timestamp, boolean flag, ConsentSettings previousSettings) {
        this.kind = 0;
        this.owner = consentHolder;
        this.argument = settings;
        this.timestamp = timestamp;
        this.flag = flag;
        this.extra = previousSettings;
    }
}
