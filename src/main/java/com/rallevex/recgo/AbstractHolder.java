/*
 * Empty abstract base type that declares no fields or methods.
 */
package com.rallevex.recgo;

public abstract class AbstractHolder {
}
