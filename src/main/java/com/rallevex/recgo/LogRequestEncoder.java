/*
 * Encodes a batched log request by writing its logRequests collection into an ObjectEncoderContext
 * under the field named "logRequest", using one shared INSTANCE.
 */
package com.rallevex.recgo;

import java.io.IOException;

public final class LogRequestEncoder implements ExportObserver
{
    public static final LogRequestEncoder INSTANCE;
    public static final FieldDescriptor LOG_REQUEST_KEY;
    
    static {
        INSTANCE = new LogRequestEncoder();
        LOG_REQUEST_KEY = FieldDescriptor.of("logRequest");
    }
    
    /**
     * The value must be a BatchedLogRequest and the context an ObjectEncoderContext, or the casts
     * fail.
     */
    @Override
    public final void encode(final Object o, final Object o2) throws IOException {
        ((ObjectEncoderContext)o2).add(LogRequestEncoder.LOG_REQUEST_KEY, ((BatchedLogRequest)((AbstractHolder)o)).logRequests);
    }
}
