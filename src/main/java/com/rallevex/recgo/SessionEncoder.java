/*
 * Singleton encoder that writes all twelve fields of a Session to a field sink, each under its own
 * named FieldDescriptor, in a fixed order. encode takes the session first and the sink second and
 * casts both. A wrong argument type therefore throws ClassCastException before any field is
 * written.
 */
package com.rallevex.recgo;

import java.io.IOException;

public final class SessionEncoder implements ExportObserver {
    public static final SessionEncoder INSTANCE = new SessionEncoder();
    public static final FieldDescriptor GENERATOR = FieldDescriptor.of("generator");
    public static final FieldDescriptor IDENTIFIER = FieldDescriptor.of("identifier");
    public static final FieldDescriptor APP_QUALITY_SESSION_ID = FieldDescriptor.of("appQualitySessionId");
    public static final FieldDescriptor STARTED_AT = FieldDescriptor.of("startedAt");
    public static final FieldDescriptor ENDED_AT = FieldDescriptor.of("endedAt");
    public static final FieldDescriptor CRASHED = FieldDescriptor.of("crashed");
    public static final FieldDescriptor APP = FieldDescriptor.of("app");
    public static final FieldDescriptor USER = FieldDescriptor.of("user");
    public static final FieldDescriptor OS = FieldDescriptor.of("os");
    public static final FieldDescriptor DEVICE = FieldDescriptor.of("device");
    public static final FieldDescriptor EVENTS = FieldDescriptor.of("events");
    public static final FieldDescriptor GENERATOR_TYPE = FieldDescriptor.of("generatorType");

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        PendingPurchaseDao pendingPurchaseDao = (PendingPurchaseDao) obj2;
        // The argument must actually be a Session; the BackendProvider cast only checks an
        // intermediate type on the way.
        Session session = (Session) ((BackendProvider) obj);
        String str = session.generator;
        // The order of the calls below is the order in which fields reach the sink.
        pendingPurchaseDao.emit(GENERATOR, str);
        // The identifier is emitted as bytes encoded with Utf8Constants.UTF_8, not as a string. A
        // null identifier throws NullPointerException after generator has already been emitted.
        byte[] bytes = session.identifier.getBytes(Utf8Constants.UTF_8);
        pendingPurchaseDao.emit(IDENTIFIER, bytes);
        pendingPurchaseDao.emit(APP_QUALITY_SESSION_ID, session.appQualitySessionId);
        // startedAt, crashed and generatorType use the typed long, boolean and int calls. endedAt
        // and the object fields use the generic emit.
        pendingPurchaseDao.emitLong(STARTED_AT, session.startedAt);
        pendingPurchaseDao.emit(ENDED_AT, session.endedAt);
        pendingPurchaseDao.emitBoolean(CRASHED, session.crashed);
        pendingPurchaseDao.emit(APP, session.app);
        pendingPurchaseDao.emit(USER, session.user);
        pendingPurchaseDao.emit(OS, session.os);
        pendingPurchaseDao.emit(DEVICE, session.device);
        pendingPurchaseDao.emit(EVENTS, session.events);
        pendingPurchaseDao.emitInt(GENERATOR_TYPE, session.generatorType);
    }
}
