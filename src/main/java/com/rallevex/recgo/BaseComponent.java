/*
 * Declares an abstract subclass of RecgoStore that adds no members.
 */
package com.rallevex.recgo;

public abstract class BaseComponent extends RecgoStore {
}
