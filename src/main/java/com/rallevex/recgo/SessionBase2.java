/*
 * Abstract subclass of BaseTransformer that adds no members.
 */
package com.rallevex.recgo;

public abstract class SessionBase2 extends BaseTransformer {
}
