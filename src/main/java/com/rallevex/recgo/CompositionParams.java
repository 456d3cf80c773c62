/*
 * Value holder for a filter, a transform and a transition parameter object, compared field by
 * field in equals and printed in toString.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import androidx.annotation.NonNull;

public final class CompositionParams implements SupportMarker {

    @NonNull
    public FilterParams filterParams;

    @NonNull
    public TransformParams transformParams;

    @NonNull
    public TransitionParams transitionParams;

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CompositionParams)) {
            return false;
        }
        CompositionParams params = (CompositionParams) other;
        if (!Intrinsics.areEqual(this.filterParams, params.filterParams)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.transformParams, params.transformParams)) {
            return false;
        }
        return Intrinsics.areEqual(this.transitionParams, params.transitionParams);
    }

    @Override
    public final int hashCode() {
        // Computed as (filterParams.type * 31 + transformParams.hashCode()) * 31 +
        // transitionParams.hashCode(); the filter adds only its type field, while equals compares
        // whole filter objects. A null in any of the three throws NullPointerException.
        return this.transitionParams.hashCode()
                + ((this.transformParams.hashCode() + (this.filterParams.type * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "CompositionParams(filterParams="
                + this.filterParams
                + ", transformParams="
                + this.transformParams
                + ", transitionParams="
                + this.transitionParams
                + ')';
    }
}
