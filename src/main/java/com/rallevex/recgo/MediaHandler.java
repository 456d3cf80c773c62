/*
 * Contract that turns an asset manager and a path inside the assets into a frame source loader.
 */
package com.rallevex.recgo;

import android.content.res.AssetManager;

/** Makes the loader of a file under the app's assets (ClickHandler's asset kinds). */
public interface MediaHandler {
    FrameSource createAssetLoader(AssetManager assetManager, String path);
}
