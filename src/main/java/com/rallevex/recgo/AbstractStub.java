/*
 * Empty abstract class with no members; subclasses get no state or behaviour from it.
 */
package com.rallevex.recgo;

public abstract class AbstractStub {
}
