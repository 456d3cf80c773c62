/*
 * AudioRecorder subclass whose createPath wraps its data field, cast to a List, in a
 * KeyframeListAnimation.
 */
package com.rallevex.recgo;

import java.util.List;

public final class PathKeyframeBuilder extends AudioRecorder {
    public PathKeyframeBuilder(int i, Object obj) {
        super(i, obj);
    }

    @Override
    public final KeyframeListAnimation createPath() {
        return new KeyframeListAnimation((List) this.data);
    }
}
