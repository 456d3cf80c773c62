package com.rallevex.recgo;

import java.util.concurrent.ConcurrentHashMap;

import java.nio.charset.Charset;

/**
 * Caches one MessageSchema per message class, shared through DEFAULT. A miss asks the
 * ClickCallbacks held by schemaFactory for a MessageInfo, builds a schema from it, then stores it
 * with putIfAbsent.
 */
public final class SchemaRegistry {

    public static final SchemaRegistry DEFAULT = new SchemaRegistry();

    public final ConcurrentHashMap schemaCache = new ConcurrentHashMap();
    public final ClickHandler schemaFactory = new ClickHandler(0);

    public final MessageSchema schemaFor(Class messageType) {
        Charset charset = MessageInternals.CHARSET;
        if (messageType == null) {
            throw new NullPointerException("messageType");
        }

        ConcurrentHashMap map = schemaCache;
        MessageSchema schema = (MessageSchema) map.get(messageType);
        if (schema != null) {
            return schema;
        }

        ClickHandler clickHandler = schemaFactory;
        clickHandler.getClass();
        Utf8Validator validator = SchemaDefaults.VALIDATOR;
        FactoryOwner.class.isAssignableFrom(messageType);

        Object target = clickHandler.target;
        ClickCallbacks factory = (ClickCallbacks) target;

        MessageInfo messageInfo = factory.newMessageSerializer(messageType);
        // Flag bit 2 set chooses MessageSchema2 with the info's parser; otherwise
        // MessageSchemaBuilder builds the schema.
        if ((messageInfo.flags & 2) == 2) {
            Utf8Validator c = SchemaDefaults.VALIDATOR;
            EditState editState = EditStateDefaults.DEFAULT;
            IntParser parser = messageInfo.parser;
            schema = new MessageSchema2(c, parser);
        } else {
            int instanceMode = InstanceSchemas.MODE;
            int listMode = ListSchemas.MODE;
            Utf8Validator c = SchemaDefaults.VALIDATOR;
            // Syntax 2 gives 2 - 1 = 1, so editState is null; any other syntax, such as 1 giving
            // 0, gets EditStateDefaults.DEFAULT.
            EditState editState = messageInfo.getSyntax() - 1 != 1 ? EditStateDefaults.DEFAULT : null;
            int mapMode = MapSchemas.MODE;
            schema = MessageSchemaBuilder.build(messageInfo, c, editState);
        }

        // Two threads can miss and build at once; putIfAbsent keeps the first stored schema and
        // both return that one instance.
        MessageSchema existing = (MessageSchema) map.putIfAbsent(messageType, schema);
        if (existing != null) {
            schema = existing;
        }

        return schema;
    }
}
