/*
 * Encodes a network connection info value into an encoder context as two named fields, networkType
 * and mobileSubtype, through one shared instance.
 */
package com.rallevex.recgo;

import java.io.IOException;

public final class NetworkInfoEncoder implements ObjectEncoder {
  public static final NetworkInfoEncoder INSTANCE = new NetworkInfoEncoder();

  public static final FieldDescriptor networkTypeKey = FieldDescriptor.of("networkType");
  public static final FieldDescriptor mobileSubtypeKey = FieldDescriptor.of("mobileSubtype");

  @Override
  public void encode(Object o, Object o1) throws IOException {
    // Both arguments are cast without checks, so arguments of any other type throw
    // ClassCastException.
    NetworkConnectionInfoValue value = (NetworkConnectionInfoValue) o;
    ObjectEncoderContext ctx = (ObjectEncoderContext) o1;
    NetworkType networkType = value.networkType;
    ctx.add(networkTypeKey, networkType);
    ctx.add(mobileSubtypeKey, value.mobileSubtype);
  }
}
