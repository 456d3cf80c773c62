/*
 * Runnable that holds a DRM session, an offline license helper and a callback, and on run passes
 * all three to one of three static OfflineLicenseHelper methods chosen by mode.
 */
package com.rallevex.recgo;

import androidx.media3.exoplayer.drm.DrmSession;
import androidx.media3.exoplayer.drm.OfflineLicenseHelper;

public final class DrmLicenseTask implements Runnable
{
    public final int mode;
    public final OfflineLicenseHelper helper;
    public final LicenseCallback callback;
    public final DrmSession session;

    public DrmLicenseTask(final OfflineLicenseHelper helper, final LicenseCallback callback, final DrmSession session, final int mode) {
        this.mode = mode;
        this.helper = helper;
        this.callback = callback;
        this.session = session;
    }

    /**
     * Takes the same values in a different order and always sets mode to 1, so run calls À.
     */
    public DrmLicenseTask(final DrmSession session, final OfflineLicenseHelper helper, final LicenseCallback callback) {
        this.mode = 1;
        this.helper = helper;
        this.session = session;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // Mode 0 calls Ä, 1 calls À, and any other value falls through to Â. All three get the
        // arguments in the same order.
        switch(this.mode) {
            case 0:
                OfflineLicenseHelper.Ä(this.session, this.helper, this.callback);
                break;
            case 1:
                OfflineLicenseHelper.À(this.session, this.helper, this.callback);
                break;
            default:
                OfflineLicenseHelper.Â(this.session, this.helper, this.callback);
                break;
        }
    }
}
