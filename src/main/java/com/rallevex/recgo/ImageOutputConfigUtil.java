/*
 * Static helpers that read image-output options from a CameraX ImageOutputConfig, each supplying
 * its own fallback when an option is unset, plus a check that rejects conflicting target settings.
 * Callers get plain ints or a list copy rather than the config's option objects.
 */
package com.rallevex.recgo;

import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.ImageOutputConfig;

import java.util.ArrayList;
import java.util.List;

public abstract class ImageOutputConfigUtil {
    public static final int DEFAULT_VALUE = 0;

    static {
        Config.Option option = ImageOutputConfig.Ë;
    }

    /**
     * Returns -1 when the option is not set.
     */
    public static int getTargetRotation(ImageOutputConfig imageOutputConfig) {
        return ((Integer) imageOutputConfig.æ(ImageOutputConfig.Í, -1)).intValue();
    }

    /**
     * Returns a new ArrayList copied from the stored list, so callers can modify it without
     * affecting the config; returns null when the option is unset.
     */
    public static ArrayList getSupportedResolutions(ImageOutputConfig imageOutputConfig) {
        List list = (List) imageOutputConfig.æ(ImageOutputConfig.Ô, null);
        if (list != null) {
            return new ArrayList(list);
        }
        return null;
    }

    /**
     * Returns -1 when the option is not set.
     */
    public static int getTargetAspectRatio(ImageOutputConfig imageOutputConfig) {
        return ((Integer) imageOutputConfig.æ(ImageOutputConfig.Î, -1)).intValue();
    }

    /**
     * Unlike the other getters, this reads the option through Â without a fallback value.
     */
    public static int getDefaultRotation(ImageOutputConfig imageOutputConfig) {
        return ((Integer) imageOutputConfig.Â(ImageOutputConfig.Ë)).intValue();
    }

    /**
     * Returns 0 when the option is not set.
     */
    public static int getMirrorMode(ImageOutputConfig imageOutputConfig) {
        return ((Integer) imageOutputConfig.æ(ImageOutputConfig.Ì, 0)).intValue();
    }

    /**
     * Enforces two rules: hasAspectRatio and hasResolution cannot both be true, and a non-null Í()
     * cannot be combined with either. Example: aspect ratio alone passes; aspect ratio plus
     * resolution fails the first check; resolution plus Í() fails the second.
     */
    public static void validateTargetConfig(ImageOutputConfig imageOutputConfig) {
        boolean hasAspectRatio = imageOutputConfig.Ú();
        boolean hasResolution = imageOutputConfig.Ó() != null;
        if (hasAspectRatio && hasResolution) {
            throw new IllegalArgumentException("Cannot use both setTargetResolution and setTargetAspectRatio on the same config.");
        }
        if (imageOutputConfig.Í() != null && (hasAspectRatio || hasResolution)) {
            throw new IllegalArgumentException("Cannot use setTargetResolution or setTargetAspectRatio with setResolutionSelector on the same config.");
        }
    }
}
