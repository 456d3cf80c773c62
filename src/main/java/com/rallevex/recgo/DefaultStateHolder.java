/*
 * Abstract base that builds its ImmutableMultimapBase parent with null and zero.
 */
package com.rallevex.recgo;

public abstract class DefaultStateHolder extends ImmutableMultimapBase{

    protected DefaultStateHolder() {
        super(null, 0);
    }

}
