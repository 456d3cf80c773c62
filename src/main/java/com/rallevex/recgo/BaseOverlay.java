/*
 * Declares an abstract type extending SessionBase2 that adds no members of its own.
 */
package com.rallevex.recgo;

public abstract class BaseOverlay
        extends SessionBase2 {

}
