/*
 * Declares an abstract subclass of ContextUtils that adds no members.
 */
package com.rallevex.recgo;

public abstract class BaseFragmentHost extends ContextUtils {
}
