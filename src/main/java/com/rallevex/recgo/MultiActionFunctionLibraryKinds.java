/*
 * Decides whether a camera's surface combination can use the stream use cases its surfaces ask
 * for. receiver must hold the SupportedSurfaceCombination and argument its list of SurfaceConfig
 * before switchContext runs; a wrong type fails the casts with ClassCastException. The answer
 * comes back as a boxed Boolean.
 */
package com.rallevex.recgo;

import android.hardware.camera2.CameraCharacteristics;
import android.os.Build;

import androidx.camera.camera2.internal.SupportedSurfaceCombination;
import androidx.camera.camera2.internal.compat.CameraCharacteristicsCompat;
import androidx.camera.core.impl.SurfaceConfig;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

// Left out of the build (build-excludes/P1-app-shell-start.txt): the kind of MultiActionFunction that no file of
// the tree constructs and that is a copy of a CameraX internal (it reads SupportedSurfaceCombination's private
// mCharacteristics). Moved here verbatim from MultiActionFunction.java.
final class MultiActionFunctionLibraryKinds {
    Object receiver;
    Object argument;

    // ---- from MultiActionFunction.java (the default branch of invoke(), before the move)
    final Object switchContext(int actionId) {
        boolean supported = true;
        // Every actionId reaches the default branch, so the id does not change the result.
        switch (actionId) {
            // Surface-combination check. Stream use cases exist only from API 33, and a missing or
            // empty list makes the result false.
            default: {
                SupportedSurfaceCombination combination = (SupportedSurfaceCombination)this.receiver;
                List surfaceConfigs = (List)this.argument;
                CameraCharacteristicsCompat characteristicsCompat = combination.mCharacteristics;
                if (Build.VERSION.SDK_INT >= 33) {
                    long[] useCases = (long[])characteristicsCompat.get(
                            CameraCharacteristics.SCALER_AVAILABLE_STREAM_USE_CASES);
                    if (useCases != null && useCases.length != 0) {
                        // The available use cases go into a set, so each surface is checked with a
                        // hash lookup rather than a scan of the array.
                        HashSet hashSet = new HashSet<>();
                        for (long useCase : useCases) {
                            hashSet.add(useCase);
                        }
                        // supported only when every surface's stream use case is available
                        Iterator iterator = surfaceConfigs.iterator();
                        // The loop returns true only once every config's use case has been found
                        // in the set. For example, available {1, 4} with surfaces asking 1 and 4
                        // gives true, while a surface asking 3 ends the loop and falls through to
                        // false. An empty surface list gives true.
                        do {
                            if (!iterator.hasNext()) {
                                return supported;
                            }
                        } while (hashSet.contains(((SurfaceConfig)iterator.next()).getStreamUseCase().getValue()));
                    }
                }
                // Reached below API 33, when there are no use cases or the array is empty, or when
                // some surface's use case is not available.
                supported = false;
                return supported;
            }
        }
    }
}
