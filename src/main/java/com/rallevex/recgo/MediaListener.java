/*
 * Extends ListenerBase without adding methods, giving those listeners a narrower type.
 */
package com.rallevex.recgo;

public interface MediaListener extends ListenerBase {
}
