/*
 * Builds a billing log event from an outcome. A failure-details message is filled with the
 * outcome's response code, its debug message and the given reason. That message is built and
 * attached to the event, and the event type is set before the event itself is built. Any exception
 * along the way is logged as a warning and turns into a null return, so callers must check for
 * null.
 */
package com.rallevex.recgo;

/**
 * Utility class for creating billing log events.
 */
public abstract class BillingLogEventFactory {
    static {
        int i = BillingLogConstants.DEFAULT;
    }

    public static BillingLogEvent buildLogEvent(int failureReason, int eventType, BillingOutcome result) {
        try {
            MessageBuilder event = BillingLogEvent.newBuilder();

            MessageBuilder details = FailureDetails.newBuilder();
            int responseCode = result.responseCode;
            details.copyOnWrite();
            FailureDetails.setResponseCode((FailureDetails) details.instance, responseCode);

            String str = result.debugMessage;
            details.copyOnWrite();
            FailureDetails.setDebugMessage((FailureDetails) details.instance, str);

            details.copyOnWrite();
            FailureDetails.setReason((FailureDetails) details.instance, failureReason);

            event.copyOnWrite();
            BillingLogEvent.setDetails((BillingLogEvent) event.instance, (FailureDetails) details.build());


            event.copyOnWrite();
            BillingLogEvent.setType((BillingLogEvent) event.instance, eventType);
            return (BillingLogEvent) event.build();
        } catch (Exception e) {
            BillingLog.warn("BillingLogger");
            return null;
        }
    }
}
