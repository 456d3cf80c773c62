/*
 * Implements Callbacks without declaring any members of its own.
 */
package com.rallevex.recgo;

public final class EmptyCallbacks implements Callbacks {
}
