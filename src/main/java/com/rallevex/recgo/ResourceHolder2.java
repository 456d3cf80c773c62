/*
 * Bundles a BaseFactory and a Glide DataFetcher with an extras list that is always the immutable
 * empty list; each of the three is passed to AppHelpers.requireNonNullWithMessage before it is
 * stored.
 */
package com.rallevex.recgo;

import com.bumptech.glide.load.data.DataFetcher;

import java.util.Collections;
import java.util.List;

public final class ResourceHolder2 {
    public final BaseFactory loader;
    public final List extras;
    public final DataFetcher callback;

    public ResourceHolder2(BaseFactory key, DataFetcher list) {
        List emptyList = Collections.emptyList();
        AppHelpers.requireNonNullWithMessage(key, "Argument must not be null");
        this.loader = key;
        AppHelpers.requireNonNullWithMessage(emptyList, "Argument must not be null");
        this.extras = emptyList;
        AppHelpers.requireNonNullWithMessage(list, "Argument must not be null");
        this.callback = list;
    }
}
