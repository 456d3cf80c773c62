/*
 * A value type keyed by texture id alone. Equal ids make equal params and the id is the hash, so
 * NONE equals any FilterParams(-1).
 */
package com.rallevex.recgo;

/** The lookup texture of a clip's colour filter; NONE draws the clip unfiltered. */
public final class FilterParams implements SupportMarker {
    public static final FilterParams NONE = new FilterParams(-1);
    public final int textureId;

    public FilterParams(int textureId) {
        this.textureId = textureId;
    }

    @Override
    public boolean equals(Object other) {
        return this == other || (other instanceof FilterParams && ((FilterParams) other).textureId == textureId);
    }

    @Override
    public int hashCode() {
        return textureId;
    }
}
