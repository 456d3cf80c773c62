/*
 * Runnable that performs one of four actions on an EncoderImpl, chosen by the action code given at
 * construction. Action 0 does no work itself: it posts a new action-1 task through the encoder's
 * È.execute. Any code above 2 takes the default branch.
 */
package com.rallevex.recgo;

import androidx.camera.core.Logger;
import androidx.camera.video.internal.encoder.EncoderImpl;

public final class EncoderTask implements Runnable {
    public final int action;
    public final EncoderImpl encoder;

    public EncoderTask(EncoderImpl encoder, int action) {
        this.action = action;
        this.encoder = encoder;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                EncoderImpl encoderImpl = this.encoder;
                encoderImpl.È.execute(new EncoderTask(encoderImpl, 1));
                return;
            case 1:
                EncoderImpl encoderImpl2 = this.encoder;
                // Action 1 acts only while Û is set. It logs, clears Ü, calls Ï() and then clears
                // Û, so a second run right after does nothing.
                if (encoderImpl2.Û) {
                    Logger.È(encoderImpl2.À);
                    encoderImpl2.Ü = null;
                    encoderImpl2.Ï();
                    encoderImpl2.Û = false;
                    return;
                }
                return;
            case 2:
                EncoderImpl encoderImpl3 = this.encoder;
                // Action 2 calls Ë() when Ö has ordinal 1, throws when the ordinal is 6 or 8, and
                // does nothing for any other ordinal.
                int ordinal = encoderImpl3.Ö.ordinal();
                if (ordinal == 1) {
                    encoderImpl3.Ë();
                    return;
                } else {
                    if (ordinal != 6 && ordinal != 8) {
                        return;
                    }
                    throw new IllegalStateException("Encoder is released");
                }
            default:
                EncoderImpl encoderImpl4 = this.encoder;
                // à is set even when ß is false. With ß set, Å.stop() is skipped whenever Ó is
                // true, but Ì() still runs.
                encoderImpl4.à = true;
                if (encoderImpl4.ß) {
                    if (!encoderImpl4.Ó) {
                        Logger.À(encoderImpl4.À);
                        encoderImpl4.Å.stop();
                    }
                    encoderImpl4.Ì();
                    return;
                }
                return;
        }
    }
}
