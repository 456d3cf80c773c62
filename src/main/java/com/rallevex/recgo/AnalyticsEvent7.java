/*
 * Value object with final fields for a timestamp, a type string and app, device, log and rollout
 * parts. Equality and hashing cover all six fields, and toBuilder copies them back into a mutable
 * EventBuilder.
 */
package com.rallevex.recgo;

public final class AnalyticsEvent7 extends EventBase {
    public final long timestamp;
    public final String type;
    public final BaseMarker app;
    public final DeviceInfo2 device;
    public final ContentBase log;
    public final RolloutList rollouts;

    public AnalyticsEvent7(long timestamp, String type, BaseMarker app, DeviceInfo2 device, ContentBase log, RolloutList rollouts) {
        this.timestamp = timestamp;
        this.type = type;
        this.app = app;
        this.device = device;
        this.log = log;
        this.rollouts = rollouts;
    }

    @Override
    public final String toString() {
        return "Event{timestamp=" + this.timestamp + ", type=" + this.type + ", app=" + this.app + ", device=" + this.device + ", log=" + this.log + ", rollouts=" + this.rollouts + "}";
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof AnalyticsEvent7) {
            AnalyticsEvent7 that = (AnalyticsEvent7) obj;
            // type, app and device are compared with equals without null checks, so they must be
            // non-null. log and rollouts may be null, and two nulls count as equal.
            if (this.timestamp == that.timestamp && this.type.equals(that.type) && this.app.equals(that.app) && this.device.equals(that.device)) {
                ContentBase contentBase = this.log;
                if (contentBase == null) {
                    if (that.log != null) {
                        return false;
                    }
                } else if (!contentBase.equals(that.log)) {
                    return false;
                }
                RolloutList rolloutList = this.rollouts;
                if (rolloutList == null) {
                    if (that.rollouts != null) {
                        return false;
                    }
                } else if (!rolloutList.equals(that.rollouts)) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        long hashCode = this.timestamp;
        // Fields are folded in the same order as equals: XOR each into the running value, then
        // multiply by 1000003. The long timestamp is first reduced to an int by XOR-ing its high
        // and low halves, so 0x100000002 gives 3. A null log or rollouts contributes 0, which
        // keeps the hash consistent with equals.
        int hashCode2 = (((((((((((int) (hashCode ^ (hashCode >>> 32))) ^ 1000003) * 1000003) ^ this.type.hashCode()) * 1000003) ^ this.app.hashCode()) * 1000003) ^ this.device.hashCode()) * 1000003) ^ (this.log == null ? 0 : this.log.hashCode())) * 1000003;
        RolloutList rolloutList = this.rollouts;
        return hashCode2 ^ (rolloutList != null ? rolloutList.hashCode() : 0);
    }

    /**
     * Every field is copied by reference into a new EventBuilder, so callers can change some
     * fields and rebuild without touching this event.
     */
    public final EventBuilder toBuilder() {
        EventBuilder eventBuilder = new EventBuilder();
        eventBuilder.timestamp = this.timestamp;
        eventBuilder.type = this.type;
        eventBuilder.app = this.app;
        eventBuilder.device = this.device;
        eventBuilder.log = this.log;
        eventBuilder.rollouts = this.rollouts;
        return eventBuilder;
    }
}
