/*
 * A Paint whose variant field selects its behaviour. Variant 0 clamps alpha to 0..255 and ignores
 * text locale changes. Any other variant passes both calls unchanged to Paint.
 */
package com.rallevex.recgo;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.os.LocaleList;

public final class CompatPaint extends Paint {

    public final int variant;

    public CompatPaint() {
        super();
        this.variant = 0;
    }

    public CompatPaint(int flags, int variant) {
        super(flags);
        this.variant = variant;
    }

    public CompatPaint(PorterDuff.Mode mode) {
        // Flag 1 is Paint.ANTI_ALIAS_FLAG; the given Porter-Duff mode becomes the transfer mode.
        super(1);
        this.variant = 0;
        setXfermode(new PorterDuffXfermode(mode));
    }

    private final void applyLocales(LocaleList list) {
    }

    @Override
    public void setAlpha(int i) {
        int i2 = this.variant;
        if (i2 == 0) {
            // Before API 30 the alpha is written into the top byte of the colour, keeping the RGB
            // bits; e.g. alpha 300 clamps to 255, so 0x80FF0000 becomes 0xFFFF0000.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                int color = getColor();
                setColor(com.airbnb.lottie.utils.MiscUtils.clamp(i, 0, 255) << 24 | color & 0xffffff);
            } else {
                super.setAlpha(com.airbnb.lottie.utils.MiscUtils.clamp(i, 0, 255));
            }
        } else {
            super.setAlpha(i);
        }
    }

    @Override
    public void setTextLocales(LocaleList localeList) {
        int i = this.variant;
        if (i != 0) {
            super.setTextLocales(localeList);
        }
    }
}
