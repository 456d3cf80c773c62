package com.rallevex.recgo;

import android.hardware.Sensor;
import android.hardware.SensorEventListener;

import androidx.media3.common.Format;
import androidx.media3.exoplayer.drm.OfflineLicenseHelper;

/**
 * Runnable that packs one of two deferred calls into shared fields; kind selects which constructor
 * filled them and so how run() casts them back.
 */
public final class TaskRunnable implements Runnable {
    public final int kind;

    public final Object first;
    public final int number;

    public final Object second;

    public final Object third;

    public final Object fourth;

    /**
     * Kind 0: arguments are handed unchanged to OfflineLicenseHelper.Ã when run.
     */
    public TaskRunnable(OfflineLicenseHelper helper, int i, byte[] bArr, LicenseResultHolder resultHolder, Format format) {
        this.kind = 0;
        this.first = helper;
        this.number = i;
        this.second = bArr;
        this.third = resultHolder;
        this.fourth = format;
    }

    /**
     * Kind 1: arguments are handed unchanged to f0.À when run; the int goes into number like the
     * other form.
     */
    public TaskRunnable(com.applovin.impl.f0 sensorOwner, SensorEventListener listener, Sensor sensor, int i, com.applovin.impl.sdk.o sdk) {
        this.kind = 1;
        this.first = sensorOwner;
        this.second = listener;
        this.third = sensor;
        this.number = i;
        this.fourth = sdk;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                OfflineLicenseHelper offlineLicenseHelper = (OfflineLicenseHelper) this.first;
                int i = this.number;
                byte[] bArr = (byte[]) this.second;
                LicenseResultHolder resultHolder = (LicenseResultHolder) this.third;
                Format format = (Format) this.fourth;
                OfflineLicenseHelper.Ã(offlineLicenseHelper, i, bArr, resultHolder, format);
                return;
            // Any kind other than 0 takes this branch, so only the two constructors may set kind.
            default:
                com.applovin.impl.f0.À((com.applovin.impl.f0) this.first, (SensorEventListener) this.second, (Sensor) this.third, this.number, (com.applovin.impl.sdk.o) this.fourth);
                return;
        }
    }
}
