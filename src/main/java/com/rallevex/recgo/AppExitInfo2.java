/*
 * Immutable value record for one process exit: pid, process name, reason code, importance, PSS and
 * RSS memory figures, timestamp, trace file path and a build-id mapping list. equals and hashCode
 * use the same nine fields, so two instances that compare equal always hash alike and can serve as
 * map keys.
 */
package com.rallevex.recgo;

import java.util.List;

public final class AppExitInfo2 extends AppExitInfo {
    public final int pid;
    public final String processName;
    public final int reasonCode;
    public final int importance;
    public final long pss;
    public final long rss;
    public final long timestamp;
    public final String traceFile;
    /**
     * Raw List, stored by reference exactly as passed to the constructor; it may be null, and
     * equals treats two null lists as equal.
     */
    public final List buildIdMappingForArch;

    public AppExitInfo2(
            int pid,
            String processName,
            int reasonCode,
            int importance,
            long pss,
            long rss,
            long timestamp,
            String traceFile,
            List buildIdMappingForArch) {
        this.pid = pid;
        this.processName = processName;
        this.reasonCode = reasonCode;
        this.importance = importance;
        this.pss = pss;
        this.rss = rss;
        this.timestamp = timestamp;
        this.traceFile = traceFile;
        this.buildIdMappingForArch = buildIdMappingForArch;
    }

    @Override
    public final String toString() {
        return "ApplicationExitInfo{"
                + "pid=" + pid + ", "
                + "processName=" + processName + ", "
                + "reasonCode=" + reasonCode + ", "
                + "importance=" + importance + ", "
                + "pss=" + pss + ", "
                + "rss=" + rss + ", "
                + "timestamp=" + timestamp + ", "
                + "traceFile=" + traceFile + ", "
                + "buildIdMappingForArch=" + buildIdMappingForArch
                + "}";
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof AppExitInfo2) {
            AppExitInfo2 that = (AppExitInfo2) o;
            // traceFile and the list go through a null check, so two nulls count as a match and a
            // null against a non-null does not.
            return this.pid == that.pid
                    && this.processName.equals(that.processName)
                    && this.reasonCode == that.reasonCode
                    && this.importance == that.importance
                    && this.pss == that.pss
                    && this.rss == that.rss
                    && this.timestamp == that.timestamp
                    && (this.traceFile == null ? that.traceFile == null : this.traceFile.equals(that.traceFile))
                    && (this.buildIdMappingForArch == null ? that.buildIdMappingForArch == null : this.buildIdMappingForArch.equals(that.buildIdMappingForArch));
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Mixes the fields in the same order equals checks them: before each one the running value
        // is multiplied by 1000003, then the field's hash is XORed in; a null reference
        // contributes 0.
        int h = 1;
        h *= 1000003;
        h ^= this.pid;
        h *= 1000003;
        h ^= this.processName.hashCode();
        h *= 1000003;
        h ^= this.reasonCode;
        h *= 1000003;
        h ^= this.importance;
        h *= 1000003;
        // A long is folded to 32 bits by XORing its high half into its low half, and the compound
        // assignment keeps only the low 32 bits, e.g. pss 0x100000002 gives 1 ^ 0x100000002 =
        // 0x100000003, which contributes 3.
        h ^= (this.pss >>> 32) ^ this.pss;
        h *= 1000003;
        h ^= (this.rss >>> 32) ^ this.rss;
        h *= 1000003;
        h ^= (this.timestamp >>> 32) ^ this.timestamp;
        h *= 1000003;
        h ^= (this.traceFile == null) ? 0 : this.traceFile.hashCode();
        h *= 1000003;
        h ^= (this.buildIdMappingForArch == null) ? 0 : this.buildIdMappingForArch.hashCode();
        return h;
    }

}
