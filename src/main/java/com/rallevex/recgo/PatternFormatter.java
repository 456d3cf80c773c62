/*
 * NumberPicker formatter that renders each value through a format pattern in the default locale;
 * for example, the pattern "%02d" turns 5 into "05".
 */
package com.rallevex.recgo;

import com.shawnlin.numberpicker.NumberPicker;

import java.util.Locale;

public final class PatternFormatter implements NumberPicker.Formatter {
    public String pattern;

    /**
     * This constructor leaves pattern null, so pattern must be assigned before format runs.
     */
    public PatternFormatter() {
    }

    public PatternFormatter(String str) {
        this.pattern = str;
    }

    @Override
    public String format(int i) {
        return String.format(Locale.getDefault(), this.pattern, Integer.valueOf(i));
    }
}
