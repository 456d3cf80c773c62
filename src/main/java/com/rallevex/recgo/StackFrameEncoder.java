/*
 * Stateless singleton that writes a StackFrame to an ObjectEncoderContext as five named fields,
 * using static field descriptors that every call shares.
 */
package com.rallevex.recgo;

import java.io.IOException;

public final class StackFrameEncoder implements ExportObserver {
  public static final StackFrameEncoder INSTANCE = new StackFrameEncoder();

  public static final FieldDescriptor pcKey = FieldDescriptor.of("pc");

  public static final FieldDescriptor symbolKey = FieldDescriptor.of("symbol");

  public static final FieldDescriptor fileKey = FieldDescriptor.of("file");

  public static final FieldDescriptor offsetKey = FieldDescriptor.of("offset");

  public static final FieldDescriptor importanceKey = FieldDescriptor.of("importance");

  @Override
  public final void encode(Object h, Object o) throws IOException {
    // Both casts throw ClassCastException for other types; h is the frame and o is the context.
    StackFrame stackFrame = (StackFrame) h;
    ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) o;
    // StackFrame is final and holds the five fields written below.
    StackFrame frame = stackFrame;
    // Fields are added in this fixed order, and any IOException from add propagates to the caller.
    objectEncoderContext.add(pcKey, frame.pc);
    objectEncoderContext.add(symbolKey, frame.symbol);
    objectEncoderContext.add(fileKey, frame.file);
    objectEncoderContext.add(offsetKey, frame.offset);
    objectEncoderContext.add(importanceKey, frame.importance);
  }
}
