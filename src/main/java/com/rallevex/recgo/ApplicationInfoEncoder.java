/*
 * Serializes an application record by writing seven named fields, in a fixed order, into an
 * encoder context. Callers share the singleton INSTANCE and the static field descriptors. encode
 * takes two untyped arguments and casts them, so it accepts only an ApplicationDataImpl and an
 * ObjectEncoderContext and throws ClassCastException for anything else.
 */
package com.rallevex.recgo;

import java.io.IOException;

public final class ApplicationInfoEncoder implements ExportObserver {

    public static final ApplicationInfoEncoder INSTANCE = new ApplicationInfoEncoder();

    public static final FieldDescriptor identifierKey = FieldDescriptor.of("identifier");

    public static final FieldDescriptor versionKey = FieldDescriptor.of("version");

    public static final FieldDescriptor displayVersionKey = FieldDescriptor.of("displayVersion");

    public static final FieldDescriptor organizationKey = FieldDescriptor.of("organization");

    public static final FieldDescriptor installationUuidKey = FieldDescriptor.of("installationUuid");

    public static final FieldDescriptor developmentPlatformKey = FieldDescriptor.of("developmentPlatform");

    public static final FieldDescriptor developmentPlatformVersionKey =
            FieldDescriptor.of("developmentPlatformVersion");

    @Override
    public final void encode(Object o, Object objectEncoderContext) throws IOException {
        ApplicationData applicationData = (ApplicationData)o;
        ObjectEncoderContext context = (ObjectEncoderContext)objectEncoderContext;
        // The cast to ApplicationDataImpl gives direct access to its fields, so any other
        // ApplicationData implementation fails here.
        ApplicationDataImpl data = (ApplicationDataImpl) applicationData;
        context.writeValue(identifierKey, data.identifier);
        context.writeValue(versionKey, data.version);
        context.writeValue(displayVersionKey, data.displayVersion);
        // The organization key is always written, with a null value instead of a field of data.
        context.writeValue(organizationKey, null);
        context.writeValue(installationUuidKey, data.installationUuid);
        context.writeValue(developmentPlatformKey, data.developmentPlatform);
        context.writeValue(developmentPlatformVersionKey, data.developmentPlatformVersion);
    }
}
