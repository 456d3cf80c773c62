/*
 * Declares a final Offset subclass that adds no members of its own.
 */
package com.rallevex.recgo;

public final class DefaultOffset extends Offset {}
