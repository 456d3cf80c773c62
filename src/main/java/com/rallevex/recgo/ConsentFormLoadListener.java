/*
 * Keeps a callback object given at construction, as a listener the User Messaging Platform calls
 * when a consent form loads.
 */
package com.rallevex.recgo;

import com.google.android.ump.UserMessagingPlatform;

public final class ConsentFormLoadListener implements UserMessagingPlatform.OnConsentFormLoadSuccessListener {
    public final com.applovin.impl.privacy.cmp.a.a_2 callback;

    public ConsentFormLoadListener(com.applovin.impl.privacy.cmp.a.a_2 callback) {
        this.callback = callback;
    }
}
