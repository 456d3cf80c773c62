/*
 * Holds the state of one analytics session: ids, counters, consent state, an events list and a
 * session stitching token. The getters call checkInitialized first, and getClientId also calls
 * checkThread; each getter then requires its stored id to be non-null. resetSessionStitchingToken
 * creates a new random token only when analytics storage consent is granted, and clears it
 * otherwise. It records the reset time in both cases.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import java.math.BigInteger;
import java.util.List;
import java.util.Locale;

public final class AnalyticsSession extends SessionBase {
    public String sessionId;
    public long startTimeMillis;
    public long lastActiveMillis;
    public int eventCount;
    public String screenName;
    public String userId;
    public String appInstanceId;
    public String clientId;
    public String configKey;
    public int sessionNumber;
    public String consentState;
    public List events;
    public String sessionStitchingToken;
    public long stitchingResetMillis;

    public AnalyticsSession(AppContext context) {
        super(context);
    }

    public final String getSessionId() {
        this.checkInitialized();
        // Intrinsics.checkNotNull throws when the id is null, so sessionId must be assigned before
        // this getter is called.
        Intrinsics.checkNotNull(this.sessionId);
        return this.sessionId;
    }

    public final String getClientId() {
        this.checkThread();
        this.checkInitialized();
        Intrinsics.checkNotNull(this.clientId);
        return this.clientId;
    }

    public final void resetSessionStitchingToken() {
        this.checkThread();
        String token;
        // Without analytics storage consent, the token is cleared rather than regenerated.
        if (!this.getPreferenceStore().getConsent().isGranted(ConsentType.ANALYTICS_STORAGE)) {
            this.getLog().verbose.log("Analytics Storage consent is not granted");
            token = null;
        } else {
            // 16 random bytes written as 32 hex digits
            byte[] bytes = new byte[16];
            this.getUtils().getRandom().nextBytes(bytes);
            // Signum 1 makes BigInteger read the bytes as non-negative, and %032x pads with zeros.
            // For example, bytes that begin 0x00 0x0f still give 32 digits that begin 000f.
            token = String.format(Locale.US, "%032x", new BigInteger(1, bytes));
        }

        // The log records only whether the token is null, never its value.
        this.getLog().verbose.log("Resetting session stitching token to ".concat(token == null ? "null" : "not null"));
        this.sessionStitchingToken = token;
        // The reset time is stamped on both the consent and the no-consent paths.
        this.stitchingResetMillis = System.currentTimeMillis();
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }
}
