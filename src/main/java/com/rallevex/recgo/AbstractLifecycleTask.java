/*
 * Abstract base that implements LifecycleTask and adds no members of its own.
 */
package com.rallevex.recgo;

public abstract class AbstractLifecycleTask implements LifecycleTask {}
