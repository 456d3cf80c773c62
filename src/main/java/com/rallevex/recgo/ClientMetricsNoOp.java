/*
 * Singleton whose encode throws ClassCastException for every value; loading the class builds a
 * "clientMetrics" field descriptor.
 */
package com.rallevex.recgo;

public final class ClientMetricsNoOp implements ExportObserver {

    public static final ClientMetricsNoOp INSTANCE = new ClientMetricsNoOp();

    static {
        FieldDescriptor.of("clientMetrics");
    }

    @Override
    public void encode(Object value, Object encoderContext) {
        throw new ClassCastException();
    }
}
