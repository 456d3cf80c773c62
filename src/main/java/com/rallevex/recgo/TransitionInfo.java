/*
 * A value holder for a non-null Clip, a transition number and a duration. equals, hashCode and
 * toString are all built from those three fields, so two instances with equal fields are
 * interchangeable as map keys.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import com.rallevex.player.model.Clip;

public final class TransitionInfo {
    public final Clip clip;
    public final int transition;
    public final long duration;

    public TransitionInfo(Clip clip, int transition, long duration) {
        Intrinsics.checkNotNullParameter(clip, "clip");
        this.clip = clip;
        this.transition = transition;
        this.duration = duration;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TransitionInfo)) {
            return false;
        }
        TransitionInfo transitionInfo = (TransitionInfo) obj;
        // Fields are compared in the order clip, transition, duration. clip uses
        // Intrinsics.areEqual, which delegates to Clip's equals.
        if (!Intrinsics.areEqual(this.clip, transitionInfo.clip)) {
            return false;
        }
        if (this.transition != transitionInfo.transition) {
            return false;
        }
        return this.duration == transitionInfo.duration;
    }

    @Override
    public final int hashCode() {
        // Combines the fields with the multiplier 31 and folds the 64-bit duration to an int by
        // XOR of its halves, as Long.hashCode does. With clip hash h, transition 2 and duration 5,
        // the result is (h * 31 + 2) * 31 + 5.
        int result = ((this.clip.hashCode() * 31) + this.transition) * 31;
        long j = this.duration;
        return result + ((int) (j ^ (j >>> 32)));
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("TransitionInfo(clip=");
        sb.append(this.clip);
        sb.append(", transition=");
        sb.append(this.transition);
        sb.append(", duration=");
        return ConfigHelpers.appendLongAndString(sb, ")", this.duration);
    }
}
