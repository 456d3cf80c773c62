/*
 * Immutable pair of a transition id and a progress value, with value equality. DEFAULT uses id -1
 * and progress 0.
 */
package com.rallevex.recgo;

public final class TransitionParams implements SupportMarker {
    public static final TransitionParams DEFAULT = new TransitionParams(-1, 0.0f);
    public final float progress;
    public final int transitionId;

    public TransitionParams(int i, float f) {
        this.transitionId = i;
        this.progress = f;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TransitionParams)) {
            return false;
        }
        TransitionParams transitionParams = (TransitionParams) obj;
        if (this.transitionId != transitionParams.transitionId) {
            return false;
        }
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, unlike ==.
        return Float.compare(this.progress, transitionParams.progress) == 0;
    }

    @Override
    public final int hashCode() {
        // floatToIntBits agrees with Float.compare on NaN and signed zero, so equal objects hash
        // alike. For example, id 2 with progress 0.0f gives 0 + 62 = 62.
        return Float.floatToIntBits(this.progress) + (this.transitionId * 31);
    }

    @Override
    public final String toString() {
        // The label spells the id as transitionID, which differs in case from the field name.
        return "TransitionParams(transitionID=" + this.transitionId + ", progress=" + this.progress + ")";
    }
}
