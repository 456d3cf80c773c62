/*
 * Holds a loaded animation composition: layers, precompositions, fonts, characters, image assets,
 * frame range and bounds, plus the warnings raised while loading. Duration is derived from the
 * frame range and frame rate. Image assets are rescaled in place whenever the display density
 * differs from the last one recorded. Layers are looked up by case-insensitive name.
 */
package com.rallevex.recgo;

import android.graphics.Bitmap;
import android.graphics.Rect;

import androidx.collection.LongSparseArray;
import androidx.collection.SparseArrayCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class LogSink {
    public final ResourceHolder resources = new ResourceHolder();
    public final HashSet warnings = new HashSet();
    public HashMap fonts;
    public ArrayList layers;
    public SparseArrayCompat characters;
    public HashMap imageAssets;
    public float startFrame;
    public float endFrame;
    public float frameRate;

    public int inlineCount = 0;
    public LongSparseArray precomps;
    public ArrayList debugLayers;
    public HashMap scaledImages;
    public Rect bounds;
    public boolean enabled;
    public float currentScale;

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("LottieComposition:\n");
        // debugLayers must be non-null here, or the loop throws NullPointerException.
        for (Object layer : debugLayers) {
            sb.append(((Layer) layer).describe("\t"));
        }
        return sb.toString();
    }

    /**
     * Every warning is logged each time, but the set keeps each distinct text only once.
     */
    public void addWarning(String warning) {
        Logger.warn(warning);
        warnings.add(warning);
    }

    public float getDuration() {
        // Frames over frame rate give seconds, scaled to milliseconds and cut to a whole number by
        // the long cast. 10 frames at 30 fps give 333.
        return (long) ((endFrame - startFrame) / frameRate * 1000);
    }

    public Map getScaledImages() {
        final float density = PathUtils.getDisplayDensity();
        // Rescales only when the density changed. With currentScale 2 and density 3, the factor
        // 0.667 turns a 300x150 image into 200x100. A second call at the same density returns the
        // map untouched.
        if (density != currentScale) {
            for (Map.Entry entry : (Set<Map.Entry>) scaledImages.entrySet()) {
                String key = (String) entry.getKey();
                FrameInfo frameInfo = (FrameInfo) entry.getValue();
                float scaleFactor = currentScale / density;
                int scaledWidth = (int) (frameInfo.width * scaleFactor);
                int scaledHeight = (int) (frameInfo.height * scaleFactor);
                FrameInfo scaledFrameInfo = new FrameInfo(scaledWidth, scaledHeight, frameInfo.name, frameInfo.mimeType, frameInfo.extension);
                if (frameInfo.thumbnail != null) {
                    scaledFrameInfo.thumbnail = Bitmap.createScaledBitmap(frameInfo.thumbnail, scaledWidth, scaledHeight, true);
                }
                // Putting an existing key only replaces its value, so the entry iteration is not
                // disturbed.
                scaledImages.put(key, scaledFrameInfo);
            }
        }
        currentScale = density;
        return scaledImages;
    }

    public NamedLayer findLayer(String name) {
        // Scans in list order, returns the first match and returns null when no name matches.
        for (int i = 0, size = layers.size(); i < size; i++) {
            final NamedLayer layer = (NamedLayer) layers.get(i);
            final String layerName = layer.name;
            // A trailing carriage return on the stored name is ignored.
            if (layerName.equalsIgnoreCase(name) ||
                    (layerName.endsWith("\r") && layerName.substring(0, layerName.length() - 1).equalsIgnoreCase(name))) {
                return layer;
            }
        }
        return null;
    }
}
