/*
 * Abstract class with no members, usable only as a base type.
 */
package com.rallevex.recgo;

public abstract class EmptyBase {

}
