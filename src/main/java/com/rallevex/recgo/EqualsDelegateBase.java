/*
 * Adds an equality rule: the other object must also be an EqualsDelegateBase and pass
 * BaseRequestOptions' own comparison.
 */
package com.rallevex.recgo;

import com.bumptech.glide.request.BaseRequestOptions;

public class EqualsDelegateBase extends BaseRequestOptions {
    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof EqualsDelegateBase) && super.equals(obj);
    }
}
