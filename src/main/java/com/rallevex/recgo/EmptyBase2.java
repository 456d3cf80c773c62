/*
 * Abstract class with no members, usable only as a supertype.
 */
package com.rallevex.recgo;

public abstract class EmptyBase2 {
}
