/*
 * Creates ComponentContainer instances that share one pool and listener, only for encodings in the
 * set given at construction.
 */
package com.rallevex.recgo;

import java.util.Set;

public final class EncoderFactory2 implements Marker3 {

    public final TransportSink listener;
    public final CacheKey pool;
    public final Set supportedEncodings;

    public EncoderFactory2(Set set, CacheKey cacheKey, TransportSink transportSink) {
        this.supportedEncodings = set;
        this.pool = cacheKey;
        this.listener = transportSink;
    }

    public final ComponentContainer createEncoder(String name, Encoding encoding, PayloadConverter converter) {
        Set set = this.supportedEncodings;
        // Membership uses the set's own contains; any other encoding throws
        // IllegalArgumentException naming it and the whole supported set.
        if (set.contains(encoding)) {
            return new ComponentContainer(this.pool, name, encoding, converter, this.listener);
        }
        throw new IllegalArgumentException(String.format("%s is not supported byt this factory. Supported encodings are: %s.", encoding, set));
    }
}
