/*
 * Value object for a batch of log events, holding client info, wall-clock and uptime request
 * times, and an optional log source id and name. No quality-of-service tier is stored: equals,
 * hashCode and toString all use QosTier.DEFAULT, so two requests never differ by tier. Equality
 * compares every stored field, with null-tolerant checks on the two optional source fields.
 */
package com.rallevex.recgo;

import java.util.ArrayList;

public final class LogRequest extends AbstractLogRequest {
    public final Integer logSource;
    public final String logSourceName;
    public final long requestTimeMs;
    public final long requestUptimeMs;
    public final ArrayList logEvents;
    public final ClientInfo clientInfo;

    /**
     * clientInfo and logEvents must be non-null, because equals and hashCode call methods on them
     * without null checks. logSource and logSourceName may be null.
     */
    public LogRequest(long j, long j2, ClientInfo clientInfo, Integer num, String str, ArrayList arrayList) {
        QosTier qosTier = QosTier.DEFAULT;
        this.requestTimeMs = j;
        this.requestUptimeMs = j2;
        this.clientInfo = clientInfo;
        this.logSource = num;
        this.logSourceName = str;
        this.logEvents = arrayList;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj != this) {
            if (obj instanceof LogRequest) {
                LogRequest other = (LogRequest) obj;
                long otherRequestTimeMs = other.requestTimeMs;
                if (this.requestTimeMs == otherRequestTimeMs) {
                    QosTier qosTier = QosTier.DEFAULT;
                    ArrayList otherLogEvents = other.logEvents;
                    String otherLogSourceName = other.logSourceName;
                    Integer otherLogSource = other.logSource;
                    ClientInfo otherClientInfo = other.clientInfo;
                    long otherRequestUptimeMs = other.requestUptimeMs;
                    if (this.requestUptimeMs == otherRequestUptimeMs && this.clientInfo.equals(otherClientInfo)) {
                        Integer num = this.logSource;
                        // For both optional fields, null equals only null.
                        if (num == null ? otherLogSource == null : num.equals(otherLogSource)) {
                            String str = this.logSourceName;
                            if ((str == null ? otherLogSourceName == null : str.equals(otherLogSourceName)) && this.logEvents.equals(otherLogEvents) && qosTier.equals(qosTier)) {
                                return true;
                            }
                        }
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        long j = this.requestTimeMs;
        long j2 = this.requestUptimeMs;
        // Each field is mixed in by XOR, then multiplied by 1000003, and each long first folds its
        // high 32 bits onto its low 32 bits. For example, requestTimeMs 1 gives 1 ^ 1000003 =
        // 1000002 before the first multiply.
        int hashCode = ((((int) (j ^ (j >>> 32)) ^ 1000003) * 1000003 ^ (int) (j2 ^ (j2 >>> 32))) * 1000003 ^ this.clientInfo.hashCode()) * 1000003;
        Integer num = this.logSource;
        // A null source or name adds 0, matching equals, which treats two nulls as equal.
        int hashCode2 = (hashCode ^ (num == null ? 0 : num.hashCode())) * 1000003;
        String str = this.logSourceName;
        return ((hashCode2 ^ (str != null ? str.hashCode() : 0)) * 1000003 ^ this.logEvents.hashCode()) * 1000003 ^ QosTier.DEFAULT.hashCode();
    }

    @Override
    public final String toString() {
        return "LogRequest{requestTimeMs=" + this.requestTimeMs + ", requestUptimeMs=" + this.requestUptimeMs + ", clientInfo=" + this.clientInfo + ", logSource=" + this.logSource + ", logSourceName=" + this.logSourceName + ", logEvents=" + this.logEvents + ", qosTier=" + QosTier.DEFAULT + "}";
    }
}
