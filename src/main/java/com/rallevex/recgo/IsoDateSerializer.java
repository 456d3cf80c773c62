/*
 * Writes a Date through a StructuredWriter as a UTC timestamp string with millisecond precision.
 */
package com.rallevex.recgo;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Serializes Dates into ISO 8601 strings that look like: 2011-07-18T17:30:00.000Z.
 */
public final class IsoDateSerializer implements ValueSerializer {
    public static final SimpleDateFormat ISO_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);

    static {
        // Without this, the fields would be formatted in the device's default zone while the
        // pattern still appends a literal Z.
        ISO_FORMAT.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    /**
     * obj must be a Date and obj2 a StructuredWriter, otherwise the casts throw
     * ClassCastException.
     */
    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        ((StructuredWriter) obj2).writeName(ISO_FORMAT.format((Date) obj));
    }
}
