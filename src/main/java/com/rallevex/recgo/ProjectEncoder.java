/*
 * Stateless encoder, shared through INSTANCE, that writes a files payload's files list and orgId
 * under the field names files and orgId, in that order.
 */
package com.rallevex.recgo;

import java.io.IOException;
import java.util.List;

public final class ProjectEncoder implements ExportObserver {
    public static final ProjectEncoder INSTANCE = new ProjectEncoder();

    public static final FieldDescriptor filesKey = FieldDescriptor.of("files");
    public static final FieldDescriptor orgIdKey = FieldDescriptor.of("orgId");

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        NdkPayload filesPayload = (NdkPayload) obj;
        ObjectEncoderContext objEncoderContext = (ObjectEncoderContext) obj2;
        // The object must be a FilesPayload, or this cast throws ClassCastException.
        FilesPayload payload = (FilesPayload) filesPayload;
        List value = payload.files;
        objEncoderContext.writeValue(filesKey, value);
        objEncoderContext.writeValue(orgIdKey, payload.orgId);
    }
}
