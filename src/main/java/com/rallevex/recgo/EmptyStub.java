/*
 * Empty final class with no fields, methods or behavior.
 */
package com.rallevex.recgo;

public final class EmptyStub {
}
