/*
 * Stateless singleton encoder that writes one execution record into an encoder context as five
 * named fields. The keys are created once as static fields and written in a fixed order: threads,
 * exception, appExitInfo, signal, binaries.
 */
package com.rallevex.recgo;

import java.io.IOException;
import java.util.List;

public final class CrashReportEncoder3 implements ExportObserver {
    public static final CrashReportEncoder3 INSTANCE = new CrashReportEncoder3();
    public static final EncoderField threadsKey = EncoderField.named("threads");
    public static final EncoderField exceptionKey = EncoderField.named("exception");
    public static final EncoderField appExitInfoKey = EncoderField.named("appExitInfo");
    public static final EncoderField signalKey = EncoderField.named("signal");
    public static final EncoderField binariesKey = EncoderField.named("binaries");

    @Override
    public final void encode(final Object data, final Object context) throws IOException {
        final ExecutionData executionData = (ExecutionData) data;
        final EncoderContext encoderContext = (EncoderContext) context;
        // Data must be an ExecutionDataValue and context an EncoderContext, or the casts throw
        // ClassCastException; field values pass to writeValue unchanged.
        final ExecutionDataValue value = (ExecutionDataValue) executionData;
        final List threads = value.threads;
        encoderContext.writeValue(threadsKey, threads);
        encoderContext.writeValue(exceptionKey, value.exception);
        encoderContext.writeValue(appExitInfoKey, value.appExitInfo);
        encoderContext.writeValue(signalKey, value.signal);
        encoderContext.writeValue(binariesKey, value.binaries);
    }
}
