/*
 * Runs one of several camera feature-query steps against a shared FeatureCombinationQueryImpl,
 * chosen by the index given at construction. Index 0 asks a CameraDeviceSetupCompatFactory for a
 * result. Index 1 returns the platform camera device setup, but only when the camera manager
 * reports it as supported. Index 2 converts camera access failures into
 * CameraUnavailableException, and index 3 derives a value from the impl's camera characteristics.
 * Any other index scans this app's own declared services for a provider metadata key. Every
 * throwable is passed through sneakyThrow, so checked exceptions leave invoke without being
 * declared.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraManager;
import android.os.BaseBundle;

import androidx.camera.camera2.impl.FeatureCombinationQueryImpl;
import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat;
import androidx.camera.camera2.internal.compat.CameraCharacteristicsCompat;
import androidx.camera.camera2.internal.compat.CameraManagerCompat;
import androidx.camera.camera2.internal.compat.params.DynamicRangesCompat;
import androidx.camera.core.CameraUnavailableException;
import androidx.camera.featurecombinationquery.CameraDeviceSetupCompatFactory;

public final class CameraDeviceSetupCallable implements Provider3 {
    /**
     * Selects the branch in invoke; every value other than 0 to 3 takes the default branch.
     */
    public final int index;
    public final FeatureCombinationQueryImpl impl;

    @Override
    public final Object invoke() {
        try {
            int mode = this.index;
            Object result = null;
            FeatureCombinationQueryImpl featureCombinationQueryImpl = this.impl;
            switch (mode) {
                case 0:
                    return new CameraDeviceSetupCompatFactory(featureCombinationQueryImpl.Á).À(featureCombinationQueryImpl.Â);
                case 1: {
                    CameraManagerCompat cameraManagerCompat = featureCombinationQueryImpl.Ã;
                    CameraManager cameraManager = cameraManagerCompat.À.Æ();
                    String cameraId = featureCombinationQueryImpl.Â;
                    // When the platform reports the setup as unsupported, result is still null, so
                    // the method returns null.
                    return cameraManager.isCameraDeviceSetupSupported(cameraId)
                            ? cameraManagerCompat.À.Æ().getCameraDeviceSetup(cameraId)
                            : result;
                }
                case 2: {
                    CameraCaptureSession.StateCallback stateCallback = FeatureCombinationQueryImpl.É;
                    try {
                        // Camera access failures are rethrown as CameraUnavailableException, so
                        // callers see a single exception type for an unusable camera.
                        return featureCombinationQueryImpl.Ã.Á(featureCombinationQueryImpl.Â);
                    } catch (CameraAccessExceptionCompat e) {
                        throw new CameraUnavailableException(e);
                    }
                }
                case 3:
                    return DynamicRangesCompat.À((CameraCharacteristicsCompat) featureCombinationQueryImpl.Æ.getValue()).Ã();
                default: {
                    Context context = featureCombinationQueryImpl.Á;
                    PackageInfo pi;
                    try {
                        // Looks up this app's own package; the loop below reads the services array
                        // and each service's metaData from the returned info.
                        pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 132);
                    } catch (PackageManager.NameNotFoundException e) {
                        // If the lookup fails, result is still null, so comparing it with FALSE
                        // returns false.
                        return Intrinsics.areEqual(result, Boolean.FALSE);
                    }

                    ServiceInfo[] services = pi.services;
                    boolean hasProvider;
                    // A missing services array is handled the same way as a list with no matching
                    // service.
                    if (services != null) {
                        ArrayIterator iterator = Preconditions.iterator(services);

                        while (true) {
                            if (!iterator.hasNext()) {
                                hasProvider = false;
                                break;
                            }

                            BaseBundle extra = ((ServiceInfo) iterator.next()).metaData;
                            // A service matches when its metadata holds any string under the
                            // provider key, and the first match ends the scan.
                            if (extra != null && extra.getString("androidx.camera.featurecombinationquery.PLAY_SERVICES_IMPL_PROVIDER_KEY") != null) {
                                hasProvider = true;
                                break;
                            }
                        }
                    } else {
                        hasProvider = false;
                    }

                    result = hasProvider;
                    // Returns true when no provider was found and false when one was; for example,
                    // a single service carrying the key gives hasProvider true and a return of
                    // false.
                    return Intrinsics.areEqual(result, Boolean.FALSE);
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the type parameter is erased at run time, so the throwable is thrown
        // unchanged while the signature only needs to declare an unchecked exception.
        throw (T) thrown;
    }

    public CameraDeviceSetupCallable(FeatureCombinationQueryImpl featureCombinationQueryImpl, int index) {
        this.index = index;
        this.impl = featureCombinationQueryImpl;
    }
}
