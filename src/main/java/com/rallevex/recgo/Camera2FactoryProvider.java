/*
 * Supplies CameraX with its Camera2-backed camera factory. newInstance forwards every argument
 * unchanged to the Camera2CameraFactory constructor and returns the new factory. An
 * InitializationException from that constructor propagates to the caller, because nothing here
 * catches it.
 */
package com.rallevex.recgo;

import android.content.Context;

import androidx.camera.camera2.internal.Camera2CameraFactory;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.CameraXConfig;
import androidx.camera.core.InitializationException;
import androidx.camera.core.impl.CameraFactory;
import androidx.camera.core.impl.CameraThreadConfig;
import androidx.camera.core.internal.StreamSpecsCalculator;

public final class Camera2FactoryProvider implements CameraFactory.Provider {
    @Override
    public final Camera2CameraFactory newInstance(Context context, CameraThreadConfig cameraThreadConfig, CameraSelector availableCamerasSelector, long cameraOpenRetryMaxTimeoutInMillis, CameraXConfig cameraXConfig, StreamSpecsCalculator streamSpecsCalculator) throws InitializationException {
        return new Camera2CameraFactory(context, cameraThreadConfig, availableCamerasSelector, cameraOpenRetryMaxTimeoutInMillis, cameraXConfig, streamSpecsCalculator);
    }
}
