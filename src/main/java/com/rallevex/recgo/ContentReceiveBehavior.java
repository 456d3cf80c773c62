/*
 * Receives content offered to a view and returns the whole payload unchanged, so none of it is
 * consumed here.
 */
package com.rallevex.recgo;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.OnReceiveContentViewBehavior;
import androidx.core.view.ViewCompat;

import java.util.WeakHashMap;

public final class ContentReceiveBehavior implements OnReceiveContentViewBehavior {
    public ContentReceiveBehavior() {
    }

    @Override
    public final ContentInfoCompat onReceiveContent(ContentInfoCompat payload) {
        WeakHashMap map = ViewCompat.À;
        return payload;
    }
}
