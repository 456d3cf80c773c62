/*
 * Encodes a key/value entry as two fields, key first and then value, into the encoder context. The
 * entry must be a CustomAttribute and the context an EncoderContext, or the casts throw
 * ClassCastException.
 */
package com.rallevex.recgo;

import java.io.IOException;

public final class KeyValueEncoder implements ExportObserver {
  public static final KeyValueEncoder INSTANCE = new KeyValueEncoder();
  public static final EncoderField KEY_FIELD = EncoderField.of("key");
  public static final EncoderField VALUE_FIELD = EncoderField.of("value");

  @Override
  public final void encode(Object entry, Object context) throws IOException {
    KeyValueEntry keyValueEntry = (KeyValueEntry) entry;
    EncoderContext encoderContext = (EncoderContext) context;
    CustomAttribute attribute = (CustomAttribute) keyValueEntry;
    String key = attribute.key;
    encoderContext.add(KEY_FIELD, key);
    encoderContext.add(VALUE_FIELD, attribute.value);
  }
}
