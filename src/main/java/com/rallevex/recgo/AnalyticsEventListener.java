/*
 * Event listener with two behaviours picked by kind, each expecting a different owner type. Kind 0
 * re-logs only names found in a set held by the owner, under an "events" key. Any other kind logs
 * each name not in EventNames.IGNORED_EVENTS as a bundle of name, timestamp and parameters.
 */
package com.rallevex.recgo;

import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;

import java.util.HashSet;

public final class AnalyticsEventListener implements OnEventListener {
    public final int kind;
    public final Object owner;


    @Override // com.rallevex.recgo.OnEventListener
    public final void onEvent(long j, Bundle bundle, String str, String str2) {
        int i = kind;
        Object obj = owner;
        switch (i) {
            case 0:
                ClickContext clickContext = (ClickContext) obj;
                // The owner's first field must be a HashSet and its second a ClickContext; a name
                // absent from the set is dropped silently.
                if (((HashSet) clickContext.first).contains(str2)) {
                    Bundle bundle2 = new Bundle();
                    StringSet stringSet = EventNames.IGNORED_EVENTS;
                    String sanitize = Intrinsics.sanitize(str2, ResultKt.EVENT_PREFIX, ResultKt.EVENT_SUFFIX);
                    // A null from sanitize means the original name is logged unchanged.
                    if (sanitize != null) {
                        str2 = sanitize;
                    }
                    bundle2.putString("events", str2);
                    ((ClickContext) clickContext.second).logBundleEvent(bundle2);
                    return;
                }
                return;
            default:
                // Events whose third argument is null are skipped, as are ignored names.
                if (str != null && !EventNames.IGNORED_EVENTS.contains(str2)) {
                    Bundle bundle3 = new Bundle();
                    bundle3.putString("name", str2);
                    bundle3.putLong("timestampInMillis", j);
                    bundle3.putBundle("params", bundle);
                    ((ClickContext) ((TimelineHolder) obj).value).logBundleEvent(bundle3);
                    return;
                }
                return;
        }
    }

    public AnalyticsEventListener(int id, Object data) {
        this.kind = id;
        this.owner = data;
    }
}
