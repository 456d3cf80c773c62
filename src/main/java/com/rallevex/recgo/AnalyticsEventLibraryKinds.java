/*
 * Holds one switch whose selector is the constant 0, so only the first case runs. Every case reads
 * flag and casts obj to AnalyticsListener. It then passes eventTime, the flag and the listener to
 * a static member of AnalyticsCollector and returns.
 */
package com.rallevex.recgo;

// Left out of the build (build-excludes/P11-platform-library-copies.txt): the kinds and members of AnalyticsEvent
// that no file of the tree constructs or calls and that are copies of library internals (obfuscated
// library members, classes the served libraries don't make public). Moved here verbatim from AnalyticsEvent.java.
final class AnalyticsEventLibraryKinds {

    // ---- from AnalyticsEvent.java (lines 25-44 of that file before the move)
    // (switch context of the AnalyticsEvent method these cases came from)
    void switchContext() throws Throwable {
        // The four cases differ only in which AnalyticsCollector member they call; the default
        // case takes any other selector.
        switch (0) {
            case 0:
                boolean z = this.flag;
                AnalyticsListener analyticsListener = (AnalyticsListener) obj;
                AnalyticsCollector.Í(eventTime, z, analyticsListener);
                return;
            case 1:
                boolean z2 = this.flag;
                AnalyticsListener analyticsListener2 = (AnalyticsListener) obj;
                AnalyticsCollector.Á(eventTime, z2, analyticsListener2);
                return;
            case 2:
                boolean z3 = this.flag;
                AnalyticsListener analyticsListener3 = (AnalyticsListener) obj;
                AnalyticsCollector.ß(eventTime, z3, analyticsListener3);
                return;
            default:
                boolean z4 = this.flag;
                AnalyticsListener analyticsListener4 = (AnalyticsListener) obj;
                AnalyticsCollector.Ô(eventTime, z4, analyticsListener4);
                return;
        }
    }
}
