/*
 * Block processor that feeds either a ByteBuffer (type 0) or a ParcelFileDescriptor (any other
 * type) into a shared Downsampler. It wraps the input in a ResourceHolder together with the
 * downsampler's parsers and array pool, and uses its default callbacks.
 */
package com.rallevex.recgo;

import android.os.Build;
import android.os.ParcelFileDescriptor;

import java.io.IOException;
import java.nio.ByteBuffer;

public final class DescriptorImageDecoder implements BlockProcessor {
    public final int type;

    public DescriptorImageDecoder(Downsampler downsampler, int i) {
        this.type = i;
        this.downsampler = downsampler;
    }

    public final Downsampler downsampler;

    @Override // com.rallevex.recgo.BlockProcessor
    public boolean canProcess(Object obj, DecodeOptions decodeOptions) {
        switch (type) {
            case 0:
                ByteBuffer byteBuffer = (ByteBuffer) obj;
                // Accepts every buffer; the getClass call only throws NullPointerException when no
                // downsampler was given.
                this.downsampler.getClass();
                return true;
            default:
                ParcelFileDescriptor parcelFileDescriptor = (ParcelFileDescriptor) obj;
                // Since && binds tighter than ||, the descriptor size is consulted only when the
                // manufacturer matches one of the two names; the fingerprint check applies to
                // every device.
                String str = Build.MANUFACTURER;
                // For the listed manufacturers, descriptors over 512 MiB are rejected; Robolectric is always rejected.
                return (!"".equalsIgnoreCase(str) && !"HONOR".equalsIgnoreCase(str)
                        || parcelFileDescriptor.getStatSize() <= 536870912L) && !"robolectric".equals(Build.FINGERPRINT);
        }

    }

    @Override // com.rallevex.recgo.BlockProcessor
    public DecodedResource process(Object bytesRef, int width, int height, DecodeOptions options) throws IOException {
        switch (type) {
            case 0:
                ByteBuffer buffer = (ByteBuffer) bytesRef;
                Downsampler downsampler = this.downsampler;
                // Both paths pass the caller's width, height and options through unchanged.
                return downsampler.decode(new ResourceHolder(15, buffer, downsampler.parsers, downsampler.pool), width, height, options, Downsampler.DEFAULT_CALLBACKS);
            default:
                ParcelFileDescriptor parcelFileDescriptor = (ParcelFileDescriptor) bytesRef;
                Downsampler downsampler2 = this.downsampler;
                return downsampler2.decode(new ResourceHolder(parcelFileDescriptor, downsampler2.parsers, downsampler2.pool), width, height, options, Downsampler.DEFAULT_CALLBACKS);
        }

    }
}
