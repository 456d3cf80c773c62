/*
 * Value holder with final fields for one logging event: wall-clock and uptime timestamps, an
 * optional event code, a source extension in byte and JSON forms, a timezone offset and network
 * connection info. equals, hashCode and toString each cover all seven fields. The byte array is
 * compared, hashed and printed by its contents rather than by reference, so two events built from
 * equal arrays match.
 */
package com.rallevex.recgo;

import com.google.android.datatransport.cct.internal.NetworkConnectionInfo;

import java.util.Arrays;

public final class LogEvent2 extends EmptyBase4 {
  public final long eventTimeMs;
  public final Integer eventCode;
  public final long eventUptimeMs;
  public final byte[] sourceExtension;
  public final String sourceExtensionJsonProto3;
  public final long timezoneOffsetSeconds;
  public final NetworkConnectionInfo networkConnectionInfo;

  public LogEvent2(
      long eventTimeMs,
      Integer eventCode,
      long eventUptimeMs,
      byte[] sourceExtension,
      String sourceExtensionJsonProto3,
      long timezoneOffsetSeconds,
      NetworkConnectionInfo networkConnectionInfo) {
    this.eventTimeMs = eventTimeMs;
    this.eventCode = eventCode;
    this.eventUptimeMs = eventUptimeMs;
    // The array reference is stored as passed, so later writes to it by the caller change this
    // event's equality and hash.
    this.sourceExtension = sourceExtension;
    this.sourceExtensionJsonProto3 = sourceExtensionJsonProto3;
    this.timezoneOffsetSeconds = timezoneOffsetSeconds;
    this.networkConnectionInfo = networkConnectionInfo;
  }

  @Override
  public boolean equals(Object o) {
    // The identity check skips all field comparisons, including the byte-array scan, when both
    // sides are the same instance.
    if (o == this) {
      return true;
    }
    if (o instanceof EmptyBase4) {
      EmptyBase4 that = (EmptyBase4) o;
      // Nullable objects are equal when both are null or equals holds; the byte arrays are
      // compared element by element with Arrays.equals, so two null arrays also match.
      return (this.eventTimeMs == ((LogEvent2) that).eventTimeMs) && ((this.eventCode
          == null) ? (((LogEvent2) that).eventCode == null) : this.eventCode.equals(((LogEvent2) that).eventCode)) && ((this.eventUptimeMs == ((LogEvent2) that).eventUptimeMs) && ((Arrays.equals(this.sourceExtension,
          that instanceof LogEvent2 ? ((LogEvent2) that).sourceExtension : ((LogEvent2) that).sourceExtension))) && (((this.sourceExtensionJsonProto3 == null) ? (((LogEvent2) that).sourceExtensionJsonProto3 == null) : this.sourceExtensionJsonProto3.equals(((LogEvent2) that).sourceExtensionJsonProto3))) && ((this.timezoneOffsetSeconds == ((LogEvent2) that).timezoneOffsetSeconds)) && ((this.networkConnectionInfo == null) ? (((LogEvent2) that).networkConnectionInfo == null) : this.networkConnectionInfo.equals(((LogEvent2) that).networkConnectionInfo)));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each field is folded in by multiplying the running hash by 1000003 and XOR-ing the field's
    // hash, so the order of the steps affects the result.
    int hash = 1;
    hash *= 1000003;
    // A long is reduced to an int by XOR-ing its high and low halves; for example 0x1_00000002
    // gives 1 ^ 2 = 3.
    hash ^= (int) ((this.eventTimeMs >>> 32) ^ this.eventTimeMs);
    hash *= 1000003;
    // A null field contributes 0 after the multiply.
    hash ^= (this.eventCode == null) ? 0 : this.eventCode.hashCode();
    hash *= 1000003;
    hash ^= (int) ((this.eventUptimeMs >>> 32) ^ this.eventUptimeMs);
    hash *= 1000003;
    // Arrays.hashCode is content-based, which keeps it consistent with Arrays.equals in equals; a
    // null array hashes to 0.
    hash ^= Arrays.hashCode(this.sourceExtension);
    hash *= 1000003;
    hash ^= (this.sourceExtensionJsonProto3 == null) ? 0 : this.sourceExtensionJsonProto3.hashCode();
    hash *= 1000003;
    hash ^= (int) ((this.timezoneOffsetSeconds >>> 32) ^ this.timezoneOffsetSeconds);
    hash *= 1000003;
    hash ^= (this.networkConnectionInfo == null) ? 0 : this.networkConnectionInfo.hashCode();
    return hash;
  }

  @Override
  public String toString() {
    // The label reads LogEvent rather than the class name, and the byte array is printed as its
    // element list.
    return "LogEvent{"
        + "eventTimeMs=" + eventTimeMs
        + ", eventCode=" + eventCode
        + ", eventUptimeMs=" + eventUptimeMs
        + ", sourceExtension=" + Arrays.toString(sourceExtension)
        + ", sourceExtensionJsonProto3=" + sourceExtensionJsonProto3
        + ", timezoneOffsetSeconds=" + timezoneOffsetSeconds
        + ", networkConnectionInfo=" + networkConnectionInfo
        + "}";
  }

}
