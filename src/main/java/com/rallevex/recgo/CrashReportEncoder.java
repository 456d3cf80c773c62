/*
 * Writes an application event value into an object encoder context as seven named fields:
 * execution, custom attributes, internal keys, background, current and app process details, and UI
 * orientation. The field descriptors are built once as static constants and reused on every call,
 * and a single shared INSTANCE is exposed.
 */
package com.rallevex.recgo;

import java.io.IOException;

public final class CrashReportEncoder implements ExportObserver {
    public static final FieldDescriptor APP_PROCESS_DETAILS_KEY = FieldDescriptor.of("appProcessDetails");
    public static final FieldDescriptor BACKGROUND_KEY = FieldDescriptor.of("background");
    public static final CrashReportEncoder INSTANCE = new CrashReportEncoder();
    public static final FieldDescriptor CURRENT_PROCESS_DETAILS_KEY = FieldDescriptor.of("currentProcessDetails");
    public static final FieldDescriptor CUSTOM_ATTRIBUTES_KEY = FieldDescriptor.of("customAttributes");
    public static final FieldDescriptor EXECUTION_KEY = FieldDescriptor.of("execution");
    public static final FieldDescriptor INTERNAL_KEYS_KEY = FieldDescriptor.of("internalKeys");
    public static final FieldDescriptor UI_ORIENTATION_KEY = FieldDescriptor.of("uiOrientation");

    @Override
    public final void encode(Object value, Object encoderContext) throws IOException {
        // The value must be an EventApplicationValue and the context an ObjectEncoderContext;
        // anything else throws ClassCastException.
        EventApplicationValue application = (EventApplicationValue) ((EventApplication) value);
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) encoderContext;
        // Every field is added in this fixed order, each under the descriptor name declared above,
        // with the value passed as it stands.
        objectEncoderContext.add(EXECUTION_KEY, application.execution);
        objectEncoderContext.add(CUSTOM_ATTRIBUTES_KEY, application.customAttributes);
        objectEncoderContext.add(INTERNAL_KEYS_KEY, application.internalKeys);
        objectEncoderContext.add(BACKGROUND_KEY, application.background);
        objectEncoderContext.add(CURRENT_PROCESS_DETAILS_KEY, application.currentProcessDetails);
        objectEncoderContext.add(APP_PROCESS_DETAILS_KEY, application.appProcessDetails);
        objectEncoderContext.add(UI_ORIENTATION_KEY, application.uiOrientation);
    }
}
