/*
 * Picks a postview format from the offered list, preferring 35, then 256, then 4101, and returns 0
 * when none of them is offered.
 */
package com.rallevex.recgo;

import androidx.camera.core.impl.CameraConfig;

import java.util.ArrayList;

public final class PostviewFormatChooser implements CameraConfig.PostviewFormatSelector {
    public PostviewFormatChooser() {
    }

    @Override
    public final int À(ArrayList formats) {
        int defaultFormat = PostviewConfig.DEFAULT_FORMAT;
        // The int is boxed, so only Integer entries match.
        if (formats.contains(35)) {
            return 35;
        } else if (formats.contains(256)) {
            return 256;
        } else {
            return formats.contains(4101) ? 4101 : 0;
        }
    }
}
