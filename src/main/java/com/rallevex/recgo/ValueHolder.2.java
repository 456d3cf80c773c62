package com.rallevex.recgo;

/**
 * A Holder that also exposes a single stored value.
 */
public interface ValueHolder extends Holder {
    Object getValue();
}
