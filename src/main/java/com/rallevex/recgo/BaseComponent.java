package com.rallevex.recgo;

/**
 * Adds nothing to ComponentBase; subclasses extend this type instead.
 */
public abstract class BaseComponent extends ComponentBase {
}
