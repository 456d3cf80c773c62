/*
 * Shared FrameTransformer that changes nothing: transform returns the given resource whatever size
 * is requested.
 */
package com.rallevex.recgo;

import android.content.Context;

import java.security.MessageDigest;

public final class IdentityFrameTransformer implements FrameTransformer {
    public static final IdentityFrameTransformer INSTANCE = new IdentityFrameTransformer();

    @Override
    public final DecodedResource transform(Context context, DecodedResource decodedResource, int i, int i2) {
        return decodedResource;
    }

    /**
     * Adds no bytes, so this transformer leaves any digest-based key unchanged.
     */
    @Override
    public final void updateDigest(MessageDigest messageDigest) {
    }
}
