/*
 * Lists three report categories as constants, with no fields or behavior.
 */
package com.rallevex.recgo;

public enum ReportType {
   CRASHLYTICS,
   PERFORMANCE,
   MATT_SAYS_HI;
}
