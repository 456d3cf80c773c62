package com.rallevex.recgo;

import java.util.Collections;
import java.util.List;

public final class ResourceHolder2 {
    public final BaseFactory loader;
    public final List extras;
    public final BitmapRequest callback;

    /**
     * loader and callback keep the given references as passed.
     */
    public ResourceHolder2(BaseFactory key, BitmapRequest list) {
        // extras is always an empty immutable list; no argument can supply other entries.
        List emptyList = Collections.emptyList();
        AppHelpers.requireNonNullWithMessage(key, "Argument must not be null");
        this.loader = key;
        AppHelpers.requireNonNullWithMessage(emptyList, "Argument must not be null");
        this.extras = emptyList;
        AppHelpers.requireNonNullWithMessage(list, "Argument must not be null");
        this.callback = list;
    }
}
