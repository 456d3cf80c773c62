// Stand-in for the MBridge (Mintegral) SDK's log helper, com.mbridge.msdk.foundation.tools.q0,
// which is not served by any registry. Only the two members the app calls: each writes one line
// to the Android log under the given tag.
package com.mbridge.msdk.foundation.tools;

import android.util.Log;

public final class q0 {

    private q0() {
    }

    public static void a(String tag, String message) {
        Log.d(tag, message);
    }

    public static void b(String tag, String message) {
        Log.e(tag, message);
    }
}
