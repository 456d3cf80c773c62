/*
 * Writes a RolloutAssignment into an ObjectEncoderContext as four named fields, using a shared
 * singleton whose field descriptors are created once when the class loads.
 */
package com.rallevex.recgo;

import java.io.IOException;

public final class RolloutEncoder implements ExportObserver {
    public static final RolloutEncoder INSTANCE = new RolloutEncoder();
    public static final FieldDescriptor rolloutVariant = FieldDescriptor.of("rolloutVariant");
    public static final FieldDescriptor parameterKey = FieldDescriptor.of("parameterKey");
    public static final FieldDescriptor parameterValue = FieldDescriptor.of("parameterValue");
    public static final FieldDescriptor templateVersion = FieldDescriptor.of("templateVersion");

    @Override
    public final void encode(Object rolloutAssignment, Object objectEncoderContext) throws IOException {
        AbstractMessage message = (AbstractMessage) rolloutAssignment;
        ObjectEncoderContext context = (ObjectEncoderContext) objectEncoderContext;
        // Both casts must succeed, so an argument that is not a RolloutAssignment throws
        // ClassCastException before anything is written.
        RolloutAssignment rolloutAssignment2 = (RolloutAssignment) message;
        context.writeValue(rolloutVariant, rolloutAssignment2.rolloutVariant);
        context.writeValue(parameterKey, rolloutAssignment2.parameterKey);
        context.writeValue(parameterValue, rolloutAssignment2.parameterValue);
        // templateVersion goes through writeLong while the other three fields use writeValue, and
        // the fields are written in declaration order.
        context.writeLong(templateVersion, rolloutAssignment2.templateVersion);
    }
}
