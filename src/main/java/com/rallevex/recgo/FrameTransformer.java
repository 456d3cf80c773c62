/*
 * Contract for mapping a resource to another one, given a context and a target size.
 */
package com.rallevex.recgo;

import android.content.Context;

public interface FrameTransformer extends BaseFactory {
    DecodedResource transform(Context context, DecodedResource resource, int width, int height);
}
