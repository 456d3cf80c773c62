/*
 * Memberless abstract class that gives subclasses only a common supertype.
 */
package com.rallevex.recgo;

public abstract class BaseShape {}
