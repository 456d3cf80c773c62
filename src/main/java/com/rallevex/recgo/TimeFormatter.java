/*
 * Formats NumberPicker values as at least two digits, reusing one StringBuilder and Formatter
 * across calls. The formatter is rebuilt whenever the default locale's zero digit differs from the
 * one recorded, so digits follow the current locale.
 */
package com.rallevex.recgo;

import java.text.DecimalFormatSymbols;
import java.util.Formatter;
import java.util.Locale;

public final class TimeFormatter implements android.widget.NumberPicker.Formatter {
    public final StringBuilder builder;
    public final Object[] formatArgs;
    public Formatter formatter;
    public char zeroDigit;

    public TimeFormatter() {
        this.builder = new StringBuilder();
        this.formatArgs = new Object[1];
        
        Locale locale = Locale.getDefault();
        this.formatter = new Formatter(this.builder, locale);
        
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(locale);
        this.zeroDigit = symbols.getZeroDigit();
    }

    @Override
    public String format(int value) {
        Locale locale = Locale.getDefault();
        char currentZero = this.zeroDigit;
        
        DecimalFormatSymbols newSymbols = new DecimalFormatSymbols(locale);
        char newZero = newSymbols.getZeroDigit();
        
        // Only the zero digit is compared, so a locale change that keeps the same digits keeps the
        // old formatter.
        if (currentZero != newZero) {
            this.formatter = new Formatter(this.builder, locale);
            
            DecimalFormatSymbols symbols = new DecimalFormatSymbols(locale);
            this.zeroDigit = symbols.getZeroDigit();
        }
        
        Integer timeVal = Integer.valueOf(value);
        this.formatArgs[0] = timeVal;
        
        int length = this.builder.length();
        // The formatter appends into the shared builder, so the builder is emptied first;
        // otherwise each result would contain all earlier ones.
        this.builder.delete(0, length);
        
        // "%02d" pads to two digits, e.g. 7 gives "07" and 123 stays "123"; toString then returns
        // the builder's contents.
        this.formatter.format("%02d", this.formatArgs);
        return this.formatter.toString();
    }
}
