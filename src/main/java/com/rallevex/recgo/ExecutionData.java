/*
 * Immutable value that holds one execution's threads, exception, app exit info, signal and
 * binaries, with equals, hashCode and toString covering all five fields. threads, exception and
 * appExitInfo may be null, and a null there equals only a null. signal and binaries are used
 * without null checks, so both must be non-null.
 */
package com.rallevex.recgo;

import java.util.List;

public final class ExecutionData extends Execution {
    public final AppExitInfo appExitInfo;
    public final List binaries;
    public final ExceptionInfo exception;
    public final Signal signal;
    public final List threads;

    public ExecutionData(List list, ExceptionRecord exceptionRecord, AppExitInfo appExitInfo, SignalInfo signalInfo, List list2) {
        this.threads = list;
        this.exception = exceptionRecord;
        this.appExitInfo = appExitInfo;
        this.signal = signalInfo;
        this.binaries = list2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Fields are compared in constructor order, and the comparison stops at the first
        // mismatch.
        if (obj instanceof Execution) {
            Execution execution = (Execution) obj;
            List otherThreads = ((ExecutionData) execution).threads;
            List list = this.threads;
            // Both sides null counts as equal, and null against non-null counts as unequal. The
            // same rule applies to exception and appExitInfo below.
            if (list != null ? !list.equals(otherThreads) : otherThreads != null) {
                return false;
            }
            ExceptionInfo exceptionInfo2 = ((ExecutionData) execution).exception;
            ExceptionInfo exceptionInfo3 = this.exception;
            if (exceptionInfo3 != null ? !exceptionInfo3.equals(exceptionInfo2) : exceptionInfo2 != null) {
                return false;
            }
            AppExitInfo appExitInfo4 = ((ExecutionData) execution).appExitInfo;
            AppExitInfo appExitInfo5 = this.appExitInfo;
            if (appExitInfo5 != null ? !appExitInfo5.equals(appExitInfo4) : appExitInfo4 != null) {
                return false;
            }
            Signal signal = ((ExecutionData) execution).signal;
            // There is no null check here, so a null signal on this object throws
            // NullPointerException instead of returning false.
            if (!this.signal.equals(signal)) {
                return false;
            }
            List list2 = ((ExecutionData) execution).binaries;
            return this.binaries.equals(list2);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        List list = this.threads;
        int hashCode = list == null ? 0 : list.hashCode();
        ExceptionInfo exceptionInfo = this.exception;
        int hashCode2 = exceptionInfo == null ? 0 : exceptionInfo.hashCode();
        AppExitInfo appExitInfo2 = this.appExitInfo;
        // Starts from 1000003, then XORs in each field's hash in the order threads, exception,
        // appExitInfo, signal, binaries, multiplying by 1000003 between fields. Int overflow
        // wraps. A null optional field adds 0, which keeps the hash consistent with equals.
        return this.binaries.hashCode() ^ ((this.signal.hashCode() ^ ((((hashCode2 ^ ((hashCode ^ 1000003) * 1000003)) * 1000003) ^ (appExitInfo2 != null ? appExitInfo2.hashCode() : 0)) * 1000003)) * 1000003);
    }

    @Override
    public final String toString() {
        return "Execution{threads=" + this.threads + ", exception=" + this.exception + ", appExitInfo=" + this.appExitInfo + ", signal=" + this.signal + ", binaries=" + this.binaries + "}";
    }
}
