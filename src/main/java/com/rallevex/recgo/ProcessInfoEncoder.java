/*
 * Encoder that writes a process record into an encoder context as four named fields: processName
 * as a value, pid and importance as ints, and defaultProcess as a boolean. The shared instance and
 * the four field descriptors are created once when the class loads and reused for every call.
 */
package com.rallevex.recgo;

import java.io.IOException;

public final class ProcessInfoEncoder implements ExportObserver {

    public static final ProcessInfoEncoder instance;
    public static final FieldDescriptor processNameDesc;
    public static final FieldDescriptor pidDesc;
    public static final FieldDescriptor importanceDesc;
    public static final FieldDescriptor defaultProcessDesc;

    static {
        instance = new ProcessInfoEncoder();
        processNameDesc = FieldDescriptor.of("processName");
        pidDesc = FieldDescriptor.of("pid");
        importanceDesc = FieldDescriptor.of("importance");
        defaultProcessDesc = FieldDescriptor.of("defaultProcess");
    }

    @Override
    public final void encode(Object o, Object o2) throws IOException {
        // The record is read as ProcessDetails, so a ProcessInfo of any other class throws
        // ClassCastException.
        ProcessInfo processInfo = (ProcessInfo) o;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) o2;
        String processName = ((ProcessDetails) processInfo).processName;
        // Fields are written in descriptor order, and each descriptor's name is the key its value
        // is written under.
        objectEncoderContext.writeValue(processNameDesc, processName);
        objectEncoderContext.writeInt(pidDesc, ((ProcessDetails) processInfo).pid);
        objectEncoderContext.writeInt(importanceDesc, ((ProcessDetails) processInfo).importance);
        objectEncoderContext.writeBoolean(defaultProcessDesc, ((ProcessDetails) processInfo).defaultProcess);
    }
}
