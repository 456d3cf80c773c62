/*
 * Creates a keyframe animation over the keyframes field, picking the animation class and its int
 * argument from the kind given at construction.
 */
package com.rallevex.recgo;

import java.util.List;

public final class ListAdapterFactory extends AudioRecorder {
    public final int kind;

    @Override
    public final KeyframeAnimation create() {
        // Example: kind 3 yields TypedKeyframeAnimation with 1; any kind outside 0 to 5 yields
        // ListKeyframeAnimation with 2.
        switch (kind) {
            case 0:
                return new ListKeyframeAnimation((List) keyframes, 0);
            case 1:
                return new TypedKeyframeAnimation((List) keyframes, 0);
            case 2:
                return new ListKeyframeAnimation((List) keyframes, 1);
            case 3:
                return new TypedKeyframeAnimation((List) keyframes, 1);
            case 4:
                return new TypedKeyframeAnimation((List) keyframes, 2);
            case 5:
                return new SimpleKeyframeAnimation((List) keyframes);
            default:
                return new ListKeyframeAnimation((List) keyframes, 2);
        }
    }

    public ListAdapterFactory(List list, int i) {
        super(1, list);
        this.kind = i;
    }
}
