/*
 * Combines several frame sources into one. It can handle a model whenever any source can, and
 * obtainFrame gathers a result from every source that accepts the model. The fetchers from those
 * results are merged into one combined fetcher that shares the given pool, and the loader of the
 * last non-null result is kept.
 */
package com.rallevex.recgo;

import androidx.core.util.Pools;

import java.util.ArrayList;
import java.util.Arrays;

public final class MultiModelLoader implements FrameSource {


    public final ArrayList modelLoaders;
    public final Pools.Pool resourcePool;

    public MultiModelLoader(ArrayList frameLoader, ObjectPool pool) {
        modelLoaders = frameLoader;
        resourcePool = pool;
    }

    @Override
    public final String toString() {
        return "MultiModelLoader{modelLoaders=" + Arrays.toString(modelLoaders.toArray()) + '}';
    }

    @Override
    public final boolean canHandle(Object o) {
        // Stops at the first source that accepts the model; an empty list returns false.
        for (int i = 0, size = modelLoaders.size(); i < size; i++) {
            FrameSource modelLoader = (FrameSource) modelLoaders.get(i);
            if (modelLoader.canHandle(o)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final ResourceHolder2 obtainFrame(Object o, int width, int height, DecodeOptions options) {
        int i2 = modelLoaders.size();
        ArrayList options1 = new ArrayList(i2);
        Store options2 = null;
        for (int i = 0; i < i2; i++) {
            FrameSource modelLoader = (FrameSource) modelLoaders.get(i);
            if (modelLoader.canHandle(o)) {
                ResourceHolder2 cardModel = modelLoader.obtainFrame(o, width, height, options);
                // Sources that accept the model but return null are skipped. Each non-null result
                // overwrites options2, so with two results only the second one's loader survives.
                if (cardModel != null) {
                    options2 = cardModel.loader;
                    options1.add(cardModel.callback);
                }
            }
        }
        // Returns null when no source produced a result.
        return !options1.isEmpty() && options2 != null
                ? new ResourceHolder2(options2, new CombinedFetcher(options1, resourcePool)) : null;
    }
}
