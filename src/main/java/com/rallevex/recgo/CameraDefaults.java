/*
 * Exposes one constant flag equal to 0; the static block also reads a CameraConfig option.
 */
package com.rallevex.recgo;

import androidx.camera.core.impl.CameraConfig;
import androidx.camera.core.impl.Config;

public abstract class CameraDefaults {
    public static final int DEFAULT_FLAG;

    static {
        DEFAULT_FLAG = 0;
        Config.Option option = CameraConfig.À;
    }
}
