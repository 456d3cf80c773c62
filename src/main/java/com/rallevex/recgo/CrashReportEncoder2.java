/*
 * Writes a crash report into an ObjectEncoderContext as five named fields (type, reason, frames,
 * causedBy and overflowCount) taken from CrashReportData. The single instance and the field
 * descriptors are created once and shared.
 */
package com.rallevex.recgo;

import java.io.IOException;

public final class CrashReportEncoder2 implements ExportObserver {
    public static final CrashReportEncoder2 instance = new CrashReportEncoder2();
    public static final FieldDescriptor typeKey = FieldDescriptor.of("type");
    public static final FieldDescriptor reasonKey = FieldDescriptor.of("reason");
    public static final FieldDescriptor framesKey = FieldDescriptor.of("frames");
    public static final FieldDescriptor causedByKey = FieldDescriptor.of("causedBy");
    public static final FieldDescriptor overflowCountKey = FieldDescriptor.of("overflowCount");

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // obj must be a CrashReportData and obj2 an ObjectEncoderContext; any other type makes a
        // cast throw ClassCastException.
        CrashReport crashReport = (CrashReport) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        CrashReportData crashReportData = (CrashReportData) crashReport;
        // The "type" field carries the report's name value.
        objectEncoderContext.add(typeKey, crashReportData.name);
        objectEncoderContext.add(reasonKey, crashReportData.reason);
        objectEncoderContext.add(framesKey, crashReportData.frames);
        objectEncoderContext.add(causedByKey, crashReportData.causedBy);
        objectEncoderContext.add(overflowCountKey, crashReportData.overflowCount);
    }
}
