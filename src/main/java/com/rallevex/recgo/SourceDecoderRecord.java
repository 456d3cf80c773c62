/*
 * Pairs a player media source with a VideoFrameLoader, comparing, hashing and printing by both
 * fields.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import com.rallevex.player.model.MediaSource;

public final class SourceDecoderRecord {
    /**
     * Unlike decoder this field can be reassigned, which changes equals and hashCode; a record
     * changed while used as a hash key can no longer be found.
     */
    public MediaSource source;
    public final VideoFrameLoader decoder;

    public SourceDecoderRecord(MediaSource source, VideoFrameLoader decoder) {
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        this.source = source;
        this.decoder = decoder;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SourceDecoderRecord)) {
            return false;
        }
        SourceDecoderRecord sourceDecoderRecordVar = (SourceDecoderRecord) obj;
        // areEqual is a null-tolerant equals on the two sources.
        if (!Intrinsics.areEqual((Object) this.source, (Object) sourceDecoderRecordVar.source)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.decoder, (Object) sourceDecoderRecordVar.decoder)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int iHashCode = this.source.hashCode();
        // Combines the two hashes as 31 times the source hash plus the decoder hash, over the same
        // fields equals compares.
        return this.decoder.hashCode() + (iHashCode * 31);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Record(source=");
        sb.append(this.source);
        sb.append(", decoder=");
        sb.append(this.decoder);
        sb.append(")");
        return sb.toString();
    }
}
