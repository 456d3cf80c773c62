/*
 * Writes a SessionEvent into an ObjectEncoderContext as three named fields whose descriptors are
 * built once as static constants. The event type written is SESSION_START for every event, while
 * session data and application info come from the event; any other value or context type fails the
 * casts with ClassCastException.
 */
package com.rallevex.recgo;

import java.io.IOException;

public final class SessionEventEncoder implements ExportObserver {
  public static final SessionEventEncoder INSTANCE = new SessionEventEncoder();

  public static final FieldDescriptor eventTypeField = FieldDescriptor.of("eventType");
  public static final FieldDescriptor sessionDataField = FieldDescriptor.of("sessionData");
  public static final FieldDescriptor applicationInfoField =
      FieldDescriptor.of("applicationInfo");

  @Override
  public final void encode(Object value, Object context) throws IOException {
    SessionEvent event = (SessionEvent) value;
    ObjectEncoderContext ctx = (ObjectEncoderContext) context;
    EventType eventType = EventType.SESSION_START;
    ctx.add(eventTypeField, eventType);
    ctx.add(sessionDataField, event.sessionData);
    ctx.add(applicationInfoField, event.applicationInfo);
  }
}
